package purchase

import ads2.AppHelper
import app.ui.AppContextHolder

private const val KEY_FIRST_RUN_DONE = "billing_first_run_done"

/** True until markFirstRunDone has been called once on this install. */
fun isFirstRun(): Boolean =
    !AppHelper.getPrefs(AppContextHolder.getAppContext()).getBoolean(KEY_FIRST_RUN_DONE, false)

fun markFirstRunDone() {
    AppHelper.getPrefs(AppContextHolder.getAppContext()).edit().putBoolean(KEY_FIRST_RUN_DONE, true).apply()
}
