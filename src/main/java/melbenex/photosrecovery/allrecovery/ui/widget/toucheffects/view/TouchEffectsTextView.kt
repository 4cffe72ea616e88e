/*
 * Applies the same 94% press shrink over 100 ms as the image variant; the default defStyleAttr is
 * the platform textViewStyle, so instances built in code still take the theme's text style.
 */
package melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text button that shrinks a little while pressed. */
class TouchEffectsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.94f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(100L).start()
    }
}
