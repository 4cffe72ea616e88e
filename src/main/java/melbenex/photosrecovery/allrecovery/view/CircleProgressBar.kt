/*
 * Draws a gray full ring, then a blue arc over it whose sweep is progress over max of 360 degrees,
 * starting at -90, the top, and running clockwise.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Ring progress, 0 to max, drawn clockwise from the top. */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max = 100
        set(value) {
            // Zero or less becomes 1, so the division in onDraw always has a positive divisor.
            field = if (value > 0) value else 1
            invalidate()
        }

    var progress = 0
        set(value) {
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val stroke = 6 * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        color = Color.parseColor("#E6E8EF")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = stroke
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#3D7BFF")
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        // Fits the ring in a centred square on the shorter side, inset by half the stroke so the
        // stroke is not clipped: a 200 by 100 px view with a 12 px stroke gives an oval from (56,
        // 6) to (144, 94).
        val left = (width - size) / 2f + stroke / 2f
        val top = (height - size) / 2f + stroke / 2f
        oval.set(left, top, left + size - stroke, top + size - stroke)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // For example, progress 25 of max 100 sweeps 90 degrees from the top.
        canvas.drawArc(oval, -90f, 360f * progress / max, false, progressPaint)
    }
}
