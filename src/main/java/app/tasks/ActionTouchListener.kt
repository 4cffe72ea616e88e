/*
 * Touch listener that either forwards events to a fast scroller or gives buttons a press effect: a
 * 100 ms shrink to 95% on down, and a return to full size on up or cancel.
 */
package app.tasks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import melbenex.photosrecovery.allrecovery.ui.widget.RecyclerViewFastScroller

// 3, 4: pressed buttons shrink a little; 5: drags the fast scroller's handle
class ActionTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Kind 5 returns the scroller's own result, so the scroller can consume the drag.
        if (kind == 5) return (target as RecyclerViewFastScroller).touchListener.onTouch(v, event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // Returning false leaves the event unconsumed, so the view's click handling still runs
        // after the animation starts.
        return false
    }
}
