/*
 * Clips a touch-effect ConstraintLayout, and everything it draws, to a rounded rectangle. The
 * cornerRadius setter and onSizeChanged both rebuild one shared Path from the current width and
 * height. draw and dispatchDraw clip the canvas to that path whenever the radius is positive. The
 * radius comes from a styled XML dimension or from setCornerRadiusDp at run time.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import ads2.AppHelper
import app.ripple.RippleEffect
import app.ui.support.AttrIds
import melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view.TouchEffectsConstraintLayout

class RoundedConstraintLayout(context: Context, attributeSet: AttributeSet?) :
    TouchEffectsConstraintLayout(context, attributeSet, 0) {
    private val clipPath = Path()
    private val clipRect = RectF()
    var cornerRadius = 0f
        set(f) {
            field = f
            // A radius set before the first layout builds the path from a 0x0 rectangle;
            // onSizeChanged rebuilds it once real dimensions are known.
            clipPath.reset()
            clipRect.set(
                0.0f, 0.0f, width.toFloat(),
                height.toFloat()
            )
            clipPath.addRoundRect(clipRect, field, field, Path.Direction.CW)
            invalidate()
        }

    init {
        AppHelper.decodeText("", "")
        AppHelper.decodeText("", "")
        if (attributeSet != null) {
            this.rippleEffect = RippleEffect().apply { init(context, attributeSet) }
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        if (attributeSet != null) {
            val typedArrayObtainStyledAttributes = this.context.obtainStyledAttributes(attributeSet, AttrIds.roundedConstraintLayout)
            try {
                val dimension =
                    typedArrayObtainStyledAttributes.getDimension(0, 0.0f)
                // Zero or negative values are skipped, which leaves the radius at 0 and turns
                // clipping off.
                if (dimension > 0.0f) {
                    this.cornerRadius = dimension
                }
            } finally {
                // Recycling in finally releases the TypedArray even if reading the dimension
                // throws.
                typedArrayObtainStyledAttributes.recycle()
            }
        }
    }

    /**
     * This clips the children; draw below clips this view's own drawing as well. restoreToCount
     * removes the clip even if drawing throws.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (this.cornerRadius > 0.0f) {
            val path: Path = this.clipPath
            val i = canvas.save()
            canvas.clipPath(path)
            try {
                super.dispatchDraw(canvas)
            } finally {
                canvas.restoreToCount(i)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        if (this.cornerRadius > 0.0f) {
            val path: Path = this.clipPath
            val i = canvas!!.save()
            canvas.clipPath(path)
            try {
                super.draw(canvas)
            } finally {
                canvas.restoreToCount(i)
            }
        } else {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        clipPath.reset()
        clipRect.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
        // The radius is reused unchanged, so only the rectangle follows the new size.
        clipPath.addRoundRect(clipRect, this.cornerRadius, this.cornerRadius, Path.Direction.CW)
    }

    fun setCornerRadiusDp(f: Float) {
        // Converts dp to pixels, so 8dp on a density-2.0 screen gives a 16px radius.
        this.cornerRadius = f * resources.displayMetrics.density
    }
}
