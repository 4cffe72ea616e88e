package app.sheet

import android.view.MotionEvent
import android.view.View

/** Keeps touches on the sheet from reaching the views behind it. */
class TouchConsumer(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
