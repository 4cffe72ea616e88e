/*
 * Draws a rounded gray track across the whole view, then a blue rounded bar over it whose width is
 * progress over max of the view's width. An animator stored in animator can be cancelled and
 * released through stopAnimation.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Rounded horizontal progress bar, 0 to max. */
class CustomProgressBar @JvmOverloads constructor(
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

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#E6E8EF") }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3D7BFF") }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height gives both ends full semicircles.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        // At zero progress no bar is drawn, so no sliver of colour appears.
        if (progress > 0) {
            // Only the right edge of the reused rect changes: width 300 with progress 40 of 100
            // ends the bar at 120.
            rect.right = width * progress.toFloat() / max
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }

    /** Animator that drives the bar, stopped by stopAnimation. */
    var animator: android.animation.Animator? = null

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        // Also clears any view Animation started with startAnimation, which the animator field
        // does not cover.
        clearAnimation()
    }
}
