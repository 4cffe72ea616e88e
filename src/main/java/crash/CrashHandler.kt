/*
 * Acts as the uncaught-exception handler. Each crash is queued as a DelayedAction on AdCallback's
 * executor, then passed to defaultHandler unless it matches one swallowed case, so defaultHandler
 * and mainThreadId must be set before any crash. getProtectedPrefs opens the preferences file
 * named by a string resource, moving it into device-protected storage first on API 24 and above.
 */
package crash

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import executors.AdCallback
import app.logging.AppLogger
import app.ui.AppContextHolder.getAppString
import app.util2.DelayedAction
import melbenex.photosrecovery.allrecovery.R
import java.lang.Thread.UncaughtExceptionHandler

class CrashHandler : UncaughtExceptionHandler {

    @JvmField
    var defaultHandler: UncaughtExceptionHandler? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var mainThreadId: Long = 0
    override fun uncaughtException(thread: Thread, ex: Throwable?) {
        AdCallback.getInstance().execute(DelayedAction(20, thread, ex))
        // Only a crash off the main thread is swallowed, and only if its top frame names
        // com.google.android.gms and its message contains "Results have already been set".
        // Anything else, null included, is forwarded.
        if (ex == null || thread.id == mainThreadId || ex.stackTrace == null || ex.stackTrace.size <= 0
            || !ex.stackTrace[0].toString().contains("com.google.android.gms")
            || ex.message == null || !ex.message!!.contains("Results have already been set")
        ) {
            defaultHandler!!.uncaughtException(thread, ex)
        }
    }

    companion object {
        @JvmStatic
        fun getProtectedPrefs(context: Context): SharedPreferences {
            val spName = getAppString(R.string.sp_config_file_name)
            // move shared preferences to Device Protected Storage for Android N or above
            var ctx = context
            if (Build.VERSION.SDK_INT >= 24 && !ctx.isDeviceProtectedStorage) {
                val deviceProtectedContext = ctx.createDeviceProtectedStorageContext()
                // A failed move is only logged, and the protected context is still used.
                if (!deviceProtectedContext.moveSharedPreferencesFrom(ctx, spName)) {
                    AppLogger.logger.v("SpConfigHelper -> Failed to migrate shared preferences.")
                }
                ctx = deviceProtectedContext
            }
            return ctx.getSharedPreferences(spName, Context.MODE_PRIVATE)
        }
    }
}
