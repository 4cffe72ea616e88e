package app.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap

/** Per page helpers for delayed view work. */
object ViewUtils {
    private val helpers = WeakHashMap<Activity, ViewHelper>()

    @JvmStatic
    fun getViewHelper(activity: Activity): ViewHelper = synchronized(helpers) {
        helpers.getOrPut(activity) { ViewHelper() }
    }

    /** View work a page posted for later; clearPending drops what has not run yet. */
    class ViewHelper {
        private val handler = Handler(Looper.getMainLooper())

        fun post(delayMillis: Long, work: Runnable) {
            handler.postDelayed(work, delayMillis)
        }

        fun clearPending() {
            handler.removeCallbacksAndMessages(null)
        }
    }
}
