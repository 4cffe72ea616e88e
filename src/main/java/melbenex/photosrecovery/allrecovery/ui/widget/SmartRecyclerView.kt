/*
 * Holds public state for auto-scroll during drag selection and for pinch zoom, which other code
 * reads and writes; the view adds no behaviour of its own to RecyclerView.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.widget.ActionCallbacks

/** A RecyclerView that auto-scrolls while a drag selection holds an edge, and reports pinch zoom. */
class SmartRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    @JvmField
    var scrollingUp = false
    @JvmField
    var scrollingDown = false
    @JvmField
    var scrollDelay = 25L
    @JvmField
    var scrollStep = 20
    /**
     * Bound to the main looper, so steps posted through it run on the UI thread whichever thread
     * posts them.
     */
    @JvmField
    val scrollHandler = Handler(Looper.getMainLooper())
    @JvmField
    var lastZoomTime = 0L
    @JvmField
    var currentScale = 1f
    @JvmField
    var actionCallbacks: ActionCallbacks? = null
}
