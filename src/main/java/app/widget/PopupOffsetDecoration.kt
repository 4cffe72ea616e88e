/*
 * Item decoration that pads only the last adapter item. Its bottom offset becomes the height of
 * the first visible item, or 0 when that item has no bound view holder.
 */
package app.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller

class PopupOffsetDecoration(private val scroller: RecyclerViewFastScroller) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        // With no adapter the right side is -2, which no position matches, so nothing is padded.
        if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: -1) - 1) {
            // Throws unless the layout manager is a LinearLayoutManager.
            val layoutManager = scroller.recyclerView.layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // A result of -1 means no visible item, so the default offset stays.
            if (firstVisiblePosition != -1) {
                val firstVisibleView = parent.findViewHolderForAdapterPosition(firstVisiblePosition)
                rect.bottom = firstVisibleView?.itemView?.height ?: 0
            }
        }
    }
}
