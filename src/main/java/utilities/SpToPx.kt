package utilities

import android.content.Context

/** Scaled pixels to pixels, rounded. */
fun Context.spToPx(sp: Float): Int = (sp * resources.displayMetrics.scaledDensity + 0.5f).toInt()
