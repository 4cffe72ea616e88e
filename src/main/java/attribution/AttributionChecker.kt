package attribution

import android.content.Context
import app.ui.AppContextHolder

/** Whether the install came through an Adjust (paid) attribution, as stored when attribution arrived. */
object AttributionChecker {
    private const val PREFS = "attribution"
    private const val KEY_ADJUST_USER = "is_adjust_user"

    @JvmStatic fun isAdjustUser(): Boolean =
        AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_ADJUST_USER, false)
}
