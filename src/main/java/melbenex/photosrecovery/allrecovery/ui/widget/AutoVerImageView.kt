/*
 * Image view that scales its drawable to the full view width while keeping its aspect ratio,
 * anchored at the top. It can clip the image to a rounded rectangle and draw a horizontally
 * centered decoration drawable over it. init reads the radii and line options from
 * AttrIds.attrGroup2, and each public setter invalidates so changes repaint. onMeasure derives the
 * height from the drawable's ratio. Whenever a drawable is present, onDraw paints it itself and
 * never calls super, so scaleType and the image matrix play no part.
 */
package melbenex.photosrecovery.allrecovery.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.ui.support.AttrIds
import kotlin.math.min

class AutoVerImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private val path = Path()
    private val rect = RectF()

    /**
     * Writing this overwrites all four per-corner radii and turns clipping on only for positive
     * values, replacing any per-corner values that came from XML.
     */
    var cornerRadius: Float = 0f
        set(value) {
            field = value
            radiusTopLeft = value
            radiusTopRight = value
            radiusBottomLeft = value
            radiusBottomRight = value
            cornerEnabled = value > 0
            invalidate()
        }
    private var radiusTopLeft: Float = 0f
    private var radiusTopRight: Float = 0f
    private var radiusBottomRight: Float = 0f
    private var radiusBottomLeft: Float = 0f

    private var cornerEnabled: Boolean = false
    var lineDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }
    private var lineEnabled: Boolean = false
    /**
     * A value of 0 means the decoration's width is derived from its own intrinsic aspect ratio in
     * onDraw.
     */
    var lineWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    var lineMargin: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // Order: top-left, top-right, bottom-right, bottom-left
    val allCornerRadius: FloatArray
        get() = floatArrayOf(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.attrGroup2)
        try {
            // The uniform radius is read first because it is the default for each corner read
            // next. cornerEnabled then defaults to true if any radius is positive, unless the
            // attribute sets it.
            cornerRadius = typedArray.getDimension(2, 0f)
            radiusTopLeft = typedArray.getDimension(8, cornerRadius)
            radiusTopRight = typedArray.getDimension(9, cornerRadius)
            radiusBottomLeft = typedArray.getDimension(0, cornerRadius)
            radiusBottomRight = typedArray.getDimension(1, cornerRadius)
            cornerEnabled = typedArray.getBoolean(3, cornerRadius > 0 || radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0)
            lineDrawable = typedArray.getDrawable(5)
            lineEnabled = typedArray.getBoolean(4, false)
            lineWidth = typedArray.getDimension(7, 0f)
            lineMargin = typedArray.getDimension(6, 0f)
        } finally {
            // Recycling in finally returns the typed array even if one of the reads throws.
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec size whatever its mode. For example, a 1080 width and a
        // 540x300 drawable give scale 2.0 and height 600; an AT_MOST or EXACTLY height of 500 caps
        // it at 500, while UNSPECIFIED keeps 600.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val imageDrawable = drawable ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val drawableWidth = imageDrawable.intrinsicWidth
        val drawableHeight = imageDrawable.intrinsicHeight
        val scaleFactor = widthSize.toFloat() / drawableWidth
        val scaledHeight = (drawableHeight * scaleFactor).toInt()
        setMeasuredDimension(widthSize, if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) scaledHeight else min(scaledHeight, heightSize))
    }

    override fun onDraw(canvas: Canvas) {
        val imageDrawable = drawable ?: run {
            super.onDraw(canvas)
            return
        }
        if (!cornerEnabled) {
            val viewWidth = width
            val viewHeight = height
            val drawableWidth = imageDrawable.intrinsicWidth
            val drawableHeight = imageDrawable.intrinsicHeight
            val scale = viewWidth.toFloat() / drawableWidth
            val scaledHeight = (drawableHeight * scale).toInt()
            if (scaledHeight > viewHeight) {
                val saveCount = canvas.save()
                canvas.clipRect(0, 0, viewWidth, viewHeight)
                try {
                    // The bounds are always (0, 0, width, scaledHeight), so the image sits at the
                    // top. Overflow past the bottom is clipped, and a shorter image leaves empty
                    // space below without clipping.
                    imageDrawable.setBounds(0, 0, viewWidth, scaledHeight)
                    imageDrawable.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
            } else {
                imageDrawable.setBounds(0, 0, viewWidth, scaledHeight)
                imageDrawable.draw(canvas)
            }
        } else {
            val viewWidth = width
            val viewHeight = height
            val drawableWidth = imageDrawable.intrinsicWidth
            val drawableHeight = imageDrawable.intrinsicHeight
            val scale = viewWidth.toFloat() / drawableWidth
            val scaledHeight = (drawableHeight * scale).toInt()
            path.reset()
            // The rounded path covers the whole view, not the image, so with an image shorter than
            // the view the bottom corners fall in the empty area.
            rect.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            // Path.addRoundRect takes an x,y radius pair per corner, clockwise from top-left, so
            // each corner here is circular.
            val radii = floatArrayOf(radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft)
            path.addRoundRect(rect, radii, Path.Direction.CW)
            val saveCount = canvas.save()
            canvas.clipPath(path)
            try {
                if (scaledHeight > viewHeight) {
                    imageDrawable.setBounds(0, 0, viewWidth, scaledHeight)
                    imageDrawable.draw(canvas)
                } else {
                    imageDrawable.setBounds(0, 0, viewWidth, scaledHeight)
                    imageDrawable.draw(canvas)
                }
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
        // The decoration is drawn after the clip is restored, so it is neither rounded nor limited
        // to the view's height. It is centered horizontally and spans scaledHeight.
        if (lineEnabled) {
            lineDrawable?.let { decor ->
                val viewWidth = width
                val viewHeight = height
                val drawableWidth = imageDrawable.intrinsicWidth
                val drawableHeight = imageDrawable.intrinsicHeight
                val scale = viewWidth.toFloat() / drawableWidth
                val scaledHeight = (drawableHeight * scale).toInt().toFloat()
                val lineW = if (lineWidth > 0) lineWidth else {
                    val intrinsicLineWidth = decor.intrinsicWidth
                    val intrinsicLineHeight = decor.intrinsicHeight
                    // With no lineWidth, a 20x100 decoration over a 600-pixel image gives
                    // 20*600/100 = 120 wide; in a 1080 view that places it from 480 to 600. A
                    // non-positive intrinsic height falls back to the intrinsic width.
                    if (intrinsicLineHeight > 0) (intrinsicLineWidth * scaledHeight) / intrinsicLineHeight else intrinsicLineWidth.toFloat()
                }
                val left = (viewWidth - lineW) / 2f
                val top = 0f
                val right = left + lineW
                val bottom = top + scaledHeight
                decor.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                decor.draw(canvas)
            }
        }
    }

    /**
     * Turns clipping on or off without touching the radii, unlike the cornerRadius setter.
     */
    fun setCornerEnabled(enabled: Boolean) {
        cornerEnabled = enabled
        invalidate()
    }

    fun setLineEnabled(enabled: Boolean) {
        lineEnabled = enabled
        invalidate()
    }

    fun setCornerRadiusDp(dp: Float) {
        // Converts dp to pixels and goes through the cornerRadius setter, so all four corners
        // change.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    fun setLineDrawable(@DrawableRes resId: Int) {
        // If loading fails, for example on a missing resource id, the previous lineDrawable is
        // kept.
        try {
            lineDrawable = context.getDrawable(resId)
        } catch (e: Exception) {
        }
    }

    /**
     * Converted to pixels before storing, because onDraw uses lineWidth as a pixel width.
     */
    fun setLineWidthDp(dp: Float) {
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }

    fun setLineMarginDp(dp: Float) {
        lineMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
    }
}
