package app.referrer

import android.content.Context
import app.ui.AppContextHolder
import app.util3.SynchronizedLazy

/** Keeps the install referrer the store reports, once, in the referrer preferences. */
object UnreadCountRunnable {
    private const val PREFS = "install_referrer_prefs"
    private const val KEY = "install_referrer"

    @JvmField
    val lazyValue: SynchronizedLazy = SynchronizedLazy {
        AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun handleReferrer(context: Context, referrer: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.contains(KEY)) return
        prefs.edit().putString(KEY, referrer).apply()
    }
}
