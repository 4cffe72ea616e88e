package app.runtime

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import app.font.FontRequestState

/** Finds the system emoji font provider for the emoji setup. */
object AdsInitializer {
    class FontConfig(@JvmField val loader: FontRequestState)

    /** The config of the system font provider, or null when the device has none. */
    @JvmStatic
    fun createFontConfig(context: Context): FontConfig? {
        val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
        for (info in context.packageManager.queryIntentContentProviders(intent, 0)) {
            val provider = info.providerInfo ?: continue
            val appInfo = provider.applicationInfo ?: continue
            if (appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                return FontConfig(FontRequestState(provider))
            }
        }
        return null
    }
}
