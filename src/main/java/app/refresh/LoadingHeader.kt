/*
 * Serves as a pull-to-refresh header whose icon spins while refreshing: the layout starts the
 * rotation animator when its refresh animation begins and, on finish, cancels it and resets the
 * icon's angle.
 */
package app.refresh

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** Pull-to-refresh header: an icon that spins while the list refreshes. */
class LoadingHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    @JvmField
    var iconView: ImageView? = null

    @JvmField
    var rotateAnimator: ObjectAnimator? = null

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        rotateAnimator?.start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        rotateAnimator?.cancel()
        // Cancelling leaves the icon at whatever angle it reached, so it is set back to 0 for the
        // next pull.
        iconView?.rotation = 0f
        return 0
    }
}
