/*
 * Builds its LinearLayoutManager with a null context, defaulting to a vertical, unreversed list.
 * Each layout pass that throws IndexOutOfBoundsException is caught and its stack trace printed, so
 * that pass ends early instead of crashing the app.
 */
package melbenex.photosrecovery.allrecovery.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// A list that survives the adapter changing under a running layout.
open class CustomLinearLayoutManager @JvmOverloads constructor(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(null, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
