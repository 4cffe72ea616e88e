package com.android.ratelib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Two rings spreading from the chosen star: e and f are their radii as fractions of half the view's size. */
class StarRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    companion object {
        const val k = 255
    }

    @JvmField
    var e = 0.0f
    @JvmField
    var f = 0.0f
    /** Set once the ripple has been started: the rings are drawn from then on. */
    @JvmField
    var j = false
    private var running: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    /** Keeps the animator that drives the rings, to stop it when the view goes away. */
    fun a(animator: ValueAnimator) {
        running = animator
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!j) return
        val cx = width / 2f
        val cy = height / 2f
        val half = minOf(cx, cy)
        paint.strokeWidth = half * 0.04f
        for (r in floatArrayOf(e, f)) {
            if (r <= 0f) continue
            // each ring fades as it spreads
            paint.alpha = (k * (1f - r).coerceIn(0f, 1f)).toInt()
            canvas.drawCircle(cx, cy, half * r, paint)
        }
    }

    override fun onDetachedFromWindow() {
        running?.cancel()
        running = null
        super.onDetachedFromWindow()
    }
}
