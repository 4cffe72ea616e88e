package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource; throws Resources.NotFoundException when it is missing. */
object FontLoader {
    @JvmStatic fun load(fontResId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontResId)

    @JvmStatic fun loadFont(fontResId: Int, context: Context): Typeface? = load(fontResId, context)
}
