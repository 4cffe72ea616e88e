/*
 * Paints a bar across a TextView's text as a strike-through, rotated by a styled angle and filled
 * with a solid colour or a linear gradient. Every setting is read from styled attributes in the
 * constructor. onSizeChanged lays out a single-line rectangle across the padded width and
 * refreshes the gradient. onDraw draws either that rectangle or, when a multi-line angle is set, a
 * rectangle fitted to the widest laid-out line. A stroke colour of 0 puts the paint in CLEAR mode,
 * so the bar erases pixels instead of painting them; the view draws through a software layer.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import ads2.AppHelper
import app.ui.support.AttrIds

class StrikeThroughTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet, 0) {
    private var angle: Float
    private val horizontalPadding: Float
    private val lineThickness: Float
    private var multiLineAngle: Float
    private val transparentStroke: Boolean
    /**
     * Holds the widest line seen so far in multi-line mode; the bar and gradient are rebuilt only
     * when this value changes.
     */
    private var measuredTextWidth = 0f
    /**
     * -1 marks an unset colour, so opaque white, which is -1 as an Int, cannot be picked for the
     * stroke or for any gradient stop.
     */
    private var strokeColor = -1
    private var gradientStartColor = -1
    private var gradientMiddleColor = -1
    private var gradientEndColor = -1
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private val paint = Paint(1)
    private val singleLineRect = RectF()
    private val multiLineRect = RectF()

    /**
     * The gradient needs both a start and an end colour; the middle one is optional. It runs from
     * x=0 over the width minus both paddings plus twice horizontalPadding, and CLAMP extends the
     * end colours beyond that. For example, i=300 with paddings of 20 and horizontalPadding 10
     * gives a 280px gradient.
     */
    fun updateGradient(i: Int) {
        if (this.gradientStartColor != -1 && this.gradientEndColor != -1) {
            val intArray = (if (this.gradientMiddleColor != -1) intArrayOf(
                this.gradientStartColor,
                this.gradientMiddleColor,
                this.gradientEndColor
            ) else intArrayOf(this.gradientStartColor, this.gradientEndColor))
            paint.setShader(
                LinearGradient(
                    0.0f, 0.0f, i.toFloat() - getPaddingStart().toFloat() - (getPaddingEnd().toFloat()) + (2.0f * this.horizontalPadding), 0.0f, intArray, null,
                    Shader.TileMode.CLAMP
                )
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this.multiLineAngle != 0.0f) {
            val layout = getLayout()
            if (layout != null) {
                val lineCount = layout.lineCount
                // The tilt grows with the line count: a multiLineAngle of 5 on three lines rotates
                // the bar 15 degrees.
                val f3 = this.multiLineAngle * lineCount.toFloat()
                // Because the search starts from the stored width, the bar can widen when the text
                // grows but never narrows when it shrinks.
                var f = this.measuredTextWidth
                for (i in 0 until lineCount) {
                    if (f < layout.getLineWidth(i)) {
                        f = layout.getLineWidth(i)
                    }
                }
                val f4 = this.measuredTextWidth
                if (f != f4) {
                    this.measuredTextWidth = f
                    // The rectangle is centred in the measured view, spans the widest line plus
                    // horizontalPadding on each side, and is lineThickness tall.
                    multiLineRect.set(
                        (((measuredWidth).toFloat() - f) / 2.0f) - this.horizontalPadding,
                        (((measuredHeight).toFloat() - this.lineThickness) / 2.0f), (((measuredWidth).toFloat() + f) / 2.0f) + this.horizontalPadding,
                        (((measuredHeight).toFloat() + this.lineThickness) / 2.0f)
                    )
                    updateGradient(f.toInt() + getPaddingStart() + getPaddingEnd())
                    // The gradient is built starting at x=0, so it is shifted to the rectangle's
                    // left edge to line up with the bar.
                    paint.shader?.setLocalMatrix(Matrix().apply { setTranslate(multiLineRect.left, 0f) })
                }
                canvas.save()
                // Rotating about the rectangle's centre keeps the bar centred over the text at any
                // angle.
                canvas.rotate(f3, this.multiLineRect.centerX(), this.multiLineRect.centerY())
                canvas.drawRect(this.multiLineRect, this.paint)
                canvas.restore()
            }
        } else if (this.lineThickness > 0.0f) {
            canvas.save()
            canvas.rotate(this.angle, this.singleLineRect.centerX(), this.singleLineRect.centerY())
            canvas.drawRect(this.singleLineRect, this.paint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(i: Int, i2: Int, i3: Int, i4: Int) {
        super.onSizeChanged(i, i2, i3, i4)
        // The gradient is rebuilt only when the width changes; a change in height alone keeps the
        // current shader.
        if (i != i3) {
            updateGradient(i)
        }
        if (this.lineThickness > 0.0f) {
            // The rectangle is vertically centred and reaches horizontalPadding past each text
            // padding edge.
            singleLineRect.set(
                (getPaddingStart().toFloat()) - this.horizontalPadding, ((i2).toFloat() - this.lineThickness) / 2.0f,
                ((i).toFloat() - getPaddingEnd().toFloat()) + this.horizontalPadding, ((i2).toFloat() + this.lineThickness) / 2.0f
            )
        }
    }

    companion object {
        init {
            AppHelper.decodeText("", "")
        }
    }

    init {
        AppHelper.decodeText("", "")
        val typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AttrIds.strikeThroughTextView, 0, 0)
        this.strokeColor = typedArrayObtainStyledAttributes.getColor(2, -1)
        this.gradientStartColor = typedArrayObtainStyledAttributes.getColor(7, -1)
        this.gradientMiddleColor = typedArrayObtainStyledAttributes.getColor(1, -1)
        this.gradientEndColor = typedArrayObtainStyledAttributes.getColor(5, -1)
        this.angle = typedArrayObtainStyledAttributes.getFloat(4, 0.0f)
        this.multiLineAngle = typedArrayObtainStyledAttributes.getFloat(0, 0.0f)
        this.horizontalPadding = typedArrayObtainStyledAttributes.getDimension(3, 0.0f)
        this.lineThickness = typedArrayObtainStyledAttributes.getDimension(6, 0.0f)
        typedArrayObtainStyledAttributes.recycle()
        // Kotlin's % keeps the sign of the dividend, so 370 becomes 10 and -370 becomes -10.
        if (this.angle != 0.0f) {
            this.angle %= 360.0f
        }
        if (this.multiLineAngle != 0.0f) {
            this.multiLineAngle %= 360.0f
        }
        this.transparentStroke = this.strokeColor == 0
        // If strokeColor stays at -1, the paint keeps its default black colour unless
        // updateGradient installs a shader.
        if (this.strokeColor != -1) {
            paint.setColor(this.strokeColor)
            if (this.transparentStroke) {
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
            }
        }
        paint.setStyle(Paint.Style.FILL)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
