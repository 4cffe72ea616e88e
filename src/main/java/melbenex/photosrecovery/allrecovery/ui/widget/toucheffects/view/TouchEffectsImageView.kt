/*
 * Scales the view to 94% over 100 ms when pressed and back to full size on release; each new
 * animate() call on the same properties takes over from the running one, so quick taps do not
 * queue animations.
 */
package melbenex.photosrecovery.allrecovery.ui.widget.toucheffects.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image button that shrinks a little while pressed. */
class TouchEffectsImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        val scale = if (pressed) 0.94f else 1f
        animate().scaleX(scale).scaleY(scale).setDuration(100L).start()
    }
}
