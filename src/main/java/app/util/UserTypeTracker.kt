package app.util

import android.content.Context
import android.content.SharedPreferences
import ads2.AppHelper
import app.ui.AppContextHolder
import java.util.Calendar

/** Tells active, new and old users apart by the install time and the days the app was opened. */
object UserTypeTracker {
    val visitDaysKey: String = AppHelper.decodeText("", "")
    val activeUserType: String = AppHelper.decodeText("", "")
    val newUserType: String = AppHelper.decodeText("", "")
    val oldUserType: String = AppHelper.decodeText("", "")
    val store = Store()

    /** When the app was first installed, 0 when unknown. */
    val firstOpenTime: Long
        get() = try {
            val context = AppContextHolder.getAppContext()
            context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (e: Exception) {
            0L
        }

    /** Start of today, local time, in milliseconds. */
    fun todayStart(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    class Store {
        val prefs: SharedPreferences?
            get() = AppContextHolder.getAppContext().getSharedPreferences(AppHelper.decodeText("", ""), Context.MODE_PRIVATE)
    }
}
