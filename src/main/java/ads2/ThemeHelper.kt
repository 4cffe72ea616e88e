package ads2

import app.ui.AppContextHolder
import melbenex.photosrecovery.allrecovery.R
import settings.AppSettings

/** The background color of ad slots for the current day or night theme. */
object ThemeHelper {
    @JvmStatic
    fun getThemeResId(): Int =
        if (AppSettings.isNightMode(AppContextHolder.getAppContext())) R.color.common_background_dark else R.color.common_background
}
