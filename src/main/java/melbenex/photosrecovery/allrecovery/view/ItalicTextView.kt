/*
 * Trims the leading compound padding of an AutoSpanTextView, but only while the text is drawn, so
 * slanted glyphs shift toward their starting edge. onDraw raises the italic flag around the super
 * call. The padding getters read that flag and cut only the start side, which is left in LTR and
 * right in RTL. The other side, and all measuring outside onDraw, see the normal padding.
 */
package melbenex.photosrecovery.allrecovery.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import ads2.AppHelper
import melbenex.photosrecovery.allrecovery.ui.widget.AutoSpanTextView

open class ItalicTextView(context: Context, attrs: AttributeSet?) : AutoSpanTextView(
        context, attrs, 0
    ) {
    // True only while drawing, so the padding trim applies to the text pass alone
    private var italic = false

    init {
        AppHelper.decodeText("", "")
    }

    override fun getCompoundPaddingLeft(): Int {
        // For example, with 40px of padding and a 30px text size, max(0, 40 - 6) = 34px is used
        // while drawing; the zero floor stops large text from producing negative padding.
        return if (this.italic && layoutDirection != View.LAYOUT_DIRECTION_RTL) kotlin.math.max(
            0.0f,
            super.getCompoundPaddingLeft() - textSize / 5.0f
        )
            .toInt()
        else super.getCompoundPaddingLeft()
    }

    override fun getCompoundPaddingRight(): Int {
        return if (this.italic && layoutDirection == View.LAYOUT_DIRECTION_RTL) kotlin.math.max(
            0.0f,
            super.getCompoundPaddingRight() - textSize / 5.0f
        )
            .toInt()
        else super.getCompoundPaddingRight()
    }

    final override fun onDraw(canvas: Canvas) {
        this.italic = true
        super.onDraw(canvas)
        this.italic = false
    }
}
