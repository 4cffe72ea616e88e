package utilities

import android.content.Context
import android.util.TypedValue

/** Scaled pixels to pixels, rounded. */
fun Context.spToPx(sp: Float): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics) + 0.5f).toInt()
