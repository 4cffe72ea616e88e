/*
 * Builds its GridLayoutManager with a null context, and the secondary constructor drops the
 * context it is given. Each layout pass that throws IndexOutOfBoundsException is caught and its
 * stack trace printed, so that pass ends early instead of crashing the app.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// A grid that survives the adapter changing under a running layout.
open class CustomGridLayoutManager(spanCount: Int) : GridLayoutManager(null, spanCount) {

    constructor(context: Context?, spanCount: Int) : this(spanCount)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
