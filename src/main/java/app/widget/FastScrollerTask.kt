/*
 * Runnable that performs one fast-scroller action chosen by kind, so that action can be posted and
 * run later.
 */
package app.widget

import app.tasks.ActionTouchListener
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller

class FastScrollerTask(private val scroller: RecyclerViewFastScroller, private val kind: Int) : Runnable {
    override fun run() {
        // 0 hides the popup, 1 wires the touch handling, anything else resets the handle scale
        when (kind) {
            0 -> RecyclerViewFastScroller.setViewVisible(scroller.popupContainer, false)
            1 -> {
                // One listener serves both handle and track, so touches on either reach the same
                // handler.
                val listener = ActionTouchListener(scroller, 5)
                scroller.handleView.setOnTouchListener(listener)
                scroller.trackView.setOnTouchListener(listener)
                // Raising the track and then the popup leaves the popup drawn above the track.
                scroller.trackView.bringToFront()
                scroller.popupContainer.bringToFront()
            }
            else -> {
                scroller.handleView.scaleX = 1f
                scroller.handleView.scaleY = 1f
            }
        }
    }
}
