package app.touch

import android.view.MotionEvent
import android.view.View

/** Shrinks the view to [scale] while it is pressed; the touch still reaches its click listener. */
class PressEffectListener(private val view: View, private val scale: Float) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        return false
    }
}
