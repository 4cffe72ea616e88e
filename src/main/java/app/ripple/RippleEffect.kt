/*
 * Paints a rounded-rectangle color overlay for a view and shrinks the view while it is pressed.
 * init reads colors, corner radius, duration, minimum scale and state from styled attributes, and
 * setSize must supply bounds before draw paints anything. handleTouch turns down, move, up and
 * cancel events into paired color and scale animators. RippleColorListener and RippleScaleListener
 * write those animators' values back into progress, currentColor and scale. The four animators are
 * created lazily on first use and then reused, so their start values are fixed when they are
 * created.
 */
package app.ripple

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import ads2.AppHelper
import app.ui.support.AttrIds

class RippleEffect {
    var paint: Paint? = null
    var bounds: RectF? = null
    /**
     * Fraction written by RippleColorListener; startRelease reads it to pick the shape of the
     * release curve.
     */
    var progress = 0f
    /**
     * Stays -1 until init reads attribute 8. The color listeners act only when it is 1 and the
     * scale listeners only when it is 0 or 1, so -1 turns both off.
     */
    var state = -1
    var pressColorAnimator: ValueAnimator? = null
    var releaseColorAnimator: ValueAnimator? = null
    var pressScaleAnimator: ValueAnimator? = null
    var releaseScaleAnimator: ValueAnimator? = null
    var defaultColor = Color.TRANSPARENT
    var baseColor = defaultColor
    var highlightColor = defaultColor
    var currentColor = defaultColor
    var cornerRadius = 0f
    var duration = 300L
    var scale = 1f
    var minScale = 0.95f
    /**
     * Set once a release has started for the current gesture, so a move outside followed by an up
     * starts only one release; ACTION_DOWN clears it.
     */
    var canceled = false

    fun draw(view: View, canvas: Canvas) {
        // Draws nothing until init has created the paint and setSize has set the bounds.
        paint?.let {
            bounds?.let { rect ->
                it.color = currentColor
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, it)
            }
        }
    }

    fun init(context: Context, attrs: AttributeSet?) {
        // Without attributes nothing is configured: paint stays null, so draw does nothing, and
        // state stays -1.
        attrs ?: return
        // The default color depends on whether night UI mode is active; any parse failure gives
        // transparent.
        defaultColor = try {
            if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                Color.parseColor(AppHelper.decodeText("", ""))
            } else {
                Color.parseColor(AppHelper.decodeText("", ""))
            }
        } catch (_: Exception) {
            Color.TRANSPARENT
        }

        // Indices are positions in AttrIds.attrGroup9: 5 is the base color, 4 the highlight, 6 the
        // corner radius, 0 the duration in milliseconds, 1 the minimum scale and 8 the state.
        context.obtainStyledAttributes(attrs, AttrIds.attrGroup9).let { ta ->
            baseColor = ta?.getColor(5, defaultColor) ?: defaultColor
            highlightColor = ta?.getColor(4, Color.TRANSPARENT) ?: Color.TRANSPARENT.takeIf { it != Color.TRANSPARENT } ?: baseColor
            // A transparent highlight, whether set explicitly or defaulted, is replaced by
            // baseColor so a press still shows a color.
            if (highlightColor == Color.TRANSPARENT) highlightColor = baseColor
            cornerRadius = ta?.getDimension(6, 0.0f) ?: 0f
            duration = ta?.getInt(0, 300)?.toLong() ?: 300L
            minScale = ta?.getFloat(1, 0.95f) ?: 0.95f
            paint = Paint().apply { isAntiAlias = true }
            state = ta?.getInt(8, -1) ?: -1
            ta?.recycle()
        }
    }

    fun setSize(width: Int, height: Int) {
        // Bounds start at the origin because draw paints in the view's own canvas coordinates.
        bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    fun handleTouch(view: View, event: MotionEvent?) {
        event ?: return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                canceled = false
                // Stops a running release so it doesn't compete with the press animation over
                // progress and scale.
                releaseColorAnimator?.let { if (it.isRunning) it.cancel() }
                // Built only once; later presses restart this same animator from 0.
                if (pressColorAnimator == null) {
                    pressColorAnimator =
                        ValueAnimator.ofFloat(0f, 1f).apply {
                            this.duration = this@RippleEffect.duration
                            addUpdateListener(RippleColorListener(this@RippleEffect, ArgbEvaluator(), view, 1))
                        }
                }
                releaseScaleAnimator?.let { if (it.isRunning) it.cancel() }
                if (pressScaleAnimator == null) {
                    pressScaleAnimator =
                        ValueAnimator.ofFloat(1f, minScale).apply {
                            this.duration = this@RippleEffect.duration
                            addUpdateListener(RippleScaleListener(this@RippleEffect, view, 0))
                        }
                }
                // A new AnimatorSet on each press keeps color and scale in step. Both animators
                // exist at this point because they were just created if missing.
                pressColorAnimator?.let { pc ->
                    pressScaleAnimator?.let { ps ->
                        AnimatorSet().apply {
                            playTogether(pc, ps)
                        }.start()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                // The check uses view-local coordinates. With a view 200 pixels wide, an x of 200
                // or -1 counts as outside and starts the release once.
                if ((x < -0.0f || y < -0.0f || x >= view.right - view.left + 0.0f || y >= view.bottom - view.top + 0.0f) && !canceled) {
                    canceled = true
                    startRelease(view)
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Up and cancel release only if a move outside hasn't already done so.
                if (!canceled) {
                    canceled = true
                    startRelease(view)
                }
            }
        }
    }

    fun startRelease(view: View) {
        pressColorAnimator?.let { if (it.isRunning) it.cancel() }
        if (releaseColorAnimator == null) {
            val evaluator = ArgbEvaluator()
            // The curve is chosen only when the animator is first built. From a progress of 0.3 it
            // runs 0.3, 0.8, 0.6 … 0, so a short tap still flashes; from 0.5 or more it fades
            // straight to 0.
            releaseColorAnimator = if (progress < 0.5f) {
                ValueAnimator.ofFloat(progress, 0.8f, 0.6f, 0.4f, 0.2f, 0f).apply {
                    duration = this@RippleEffect.duration
                    addUpdateListener(RippleColorListener(this@RippleEffect, evaluator, view, 0))
                }
            } else {
                ValueAnimator.ofFloat(progress, 0f).apply {
                    duration = this@RippleEffect.duration
                    addUpdateListener(RippleColorListener(this@RippleEffect, evaluator, view, 0))
                }
            }
        }
        pressScaleAnimator?.let { if (it.isRunning) it.cancel() }
        if (releaseScaleAnimator == null) {
            // Always starts from minScale rather than from the current scale.
            releaseScaleAnimator = ValueAnimator.ofFloat(minScale, 1f).apply {
                duration = this@RippleEffect.duration
                addUpdateListener(RippleScaleListener(this@RippleEffect, view, 1))
            }
        }
        // Both animators share the same duration, so color and scale finish together.
        releaseColorAnimator?.let { rc ->
            releaseScaleAnimator?.let { rs ->
                AnimatorSet().apply {
                    playTogether(rc, rs)
                }.start()
            }
        }
    }
}
