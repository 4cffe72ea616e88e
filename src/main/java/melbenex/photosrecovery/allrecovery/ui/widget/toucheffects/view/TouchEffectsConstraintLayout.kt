/*
 * Lets an optional RippleEffect follow this layout. The effect gets the new size on each size
 * change, every touch while the layout is enabled and clickable or long-clickable, and a draw call
 * after the children. Touches still reach ConstraintLayout's own handling, so click listeners fire
 * whether or not a ripple is set.
 */
package melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import app.ripple.RippleEffect

// Draws the press effect of its RippleEffect, when it has one, over its children.
open class TouchEffectsConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var rippleEffect: RippleEffect? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rippleEffect?.setSize(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled && (isClickable || isLongClickable)) {
            rippleEffect?.handleTouch(this, event)
        }
        return super.onTouchEvent(event)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        rippleEffect?.draw(this, canvas)
    }
}
