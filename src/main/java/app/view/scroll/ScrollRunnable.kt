package app.view.scroll

import android.view.View
import android.widget.ListView

/** State of an auto-scroll of a list while a drag rests near its edge. */
class ScrollRunnable(@JvmField val listView: ListView) {
    @JvmField
    var animating = false
    @JvmField
    var needsReset = false
    @JvmField
    var needsCancel = false
    @JvmField
    val scroller = Scroller()

    val targetView: View
        get() = listView

    // the list can still move in the scroll's direction
    fun shouldAnimate(): Boolean {
        val direction = scroller.velocity
        return direction != 0f && listView.canScrollList(if (direction > 0f) 1 else -1)
    }

    class Scroller {
        @JvmField
        var startTime = Long.MIN_VALUE
        @JvmField
        var stopTime = -1L
        @JvmField
        var lastTime = 0L
        @JvmField
        var rampValue = 0f
        @JvmField
        var rampUpDuration = 500
        @JvmField
        var rampDownDuration = 500
        @JvmField
        var velocity = 0f

        // ramps up from the start, and down again after a stop
        fun valueAt(now: Long): Float {
            if (now < startTime) return 0f
            if (stopTime < 0 || now < stopTime) {
                return (((now - startTime).toFloat() / rampUpDuration).coerceIn(0f, 1f)) * 0.5f
            }
            val down = ((now - stopTime).toFloat() / rampDownDuration).coerceIn(0f, 1f)
            return 1f - rampValue + rampValue * down
        }
    }
}
