/*
 * Reports recovered-item counts for several library categories at most once per day. sync builds
 * today's date key and returns early if config prefs already hold that key. Otherwise it counts
 * rows per library with a raw SQL query and logs a threshold event for each matching threshold. It
 * then stores the key, so later calls on the same day do nothing.
 */
package app.analytics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import melbenex.photosrecovery.allrecovery.R
import ads2.AppHelper
import app.platform2.PlatformBridge
import app.platform2.ConfigPrefs
import app.storage.AppDbHelper
import app.storage.DownloadManager
import app.ui.AppContextHolder
import com.applovin.impl.N_2
import java.util.Calendar
import java.util.Locale

class RecoveredCountSync {
    // Today's date, formatted with the check-date pattern
    private fun todayKey(): String {
        val cal = Calendar.getInstance(Locale.getDefault())
        val year = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        val month = cal.get(Calendar.MONTH) + 1
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val locale = Locale.getDefault()
        val pattern = AppContextHolder.getAppString(R.string.cd_checkRecoveredCount)
        // The resource pattern receives year, month and day in that order, formatted with the
        // default locale.
        return String.format(locale, pattern, year, month, day)
    }

    private fun isCheckedToday(todayKey: String, prefsFactory: PlatformBridge): Boolean {
        val context = AppContextHolder.getAppContext()
        val prefs = ConfigPrefs.getConfigPrefs(context)
        // Returns true only when the string stored under the FeatureGate key equals today's key,
        // which means the counts were already sent today.
        return todayKey == prefs.getString2(FeatureGate.key.value as String, "")
    }

    private fun recordRecoveredCounts() {
        // Library ids are queried in this order, and each has its own label below.
        val libraries = intArrayOf(2, 1, 3, 8)

        for (library in libraries) {
            val downloadManager = DownloadManager.getInstance()
            val context = AppContextHolder.getAppContext()
            var dbHelper: AppDbHelper? = null
            var dbInstance: SQLiteDatabase? = null
            var cursor: Cursor? = null
            var count = 0L

            try {
                // A fresh helper and readable database are opened for each library and closed in
                // the finally block before the next one.
                dbHelper = AppDbHelper(context)
                dbInstance = dbHelper.readableDatabase
                // The query is assembled from decoded pieces with the library id concatenated in
                // the middle, and the first column of its first row is read as the count.
                val query = AppHelper.decode("", "") +
                    AppHelper.decode("", "") +
                    AppHelper.decode("", "") +
                    AppHelper.decode("", "") +
                    AppHelper.decode("", "") +
                    library +
                    AppHelper.decode("", "") +
                    AppHelper.decode("", "") +
                    AppHelper.decode("", "")

                cursor = dbInstance.rawQuery(query, null)

                // An empty result leaves the count at 0, so the library produces no events.
                if (cursor != null && cursor.moveToFirst()) {
                    count = cursor.getLong(0)
                }
            } catch (e: Exception) {
                // A failure while opening or querying is only printed, and the loop goes on to the
                // next library.
                e.printStackTrace()
            } finally {
                // Helper, database and cursor are each closed in their own try, so a failure
                // closing one does not stop the others.
                if (dbHelper != null) {
                    try {
                        dbHelper.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (dbInstance != null && dbInstance.isOpen) {
                    try {
                        dbInstance.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (cursor != null && !cursor.isClosed) {
                    try {
                        cursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Only a positive count leads to a label lookup and events.
            if (count > 0L) {
                val label = when (library) {
                    1 -> AppHelper.decode("", "")
                    2 -> AppHelper.decode("", "")
                    3 -> AppHelper.decode("", "")
                    8 -> AppHelper.decode("", "")
                    else -> null
                }
                if (label != null) {
                    // Collect a key for every threshold the count has reached
                    val thresholds = intArrayOf()
                    val keys = ArrayList<String>(10)
                    for (threshold in thresholds) {
                        if (count >= threshold) {
                            // Every threshold the count has reached adds its own key, so one count
                            // can produce several keys.
                            keys.add("RecoveredCount_$threshold")
                        }
                    }
                    if (keys.isNotEmpty()) {
                        for (key in keys) {
                            val eventContext = AppContextHolder.getAppContext()
                            val eventName = N_2.j(key, "_", label)
                            com.bumptech.glide.d_2.p(
                                eventContext,
                                EventLogger.recoveredCountEvent,
                                key,
                                eventName
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes today's key under the same FeatureGate key that isCheckedToday reads, marking the day
     * as done.
     */
    private fun saveCheckDate(todayKey: String, prefsFactory: PlatformBridge) {
        val context = AppContextHolder.getAppContext()
        val prefs = ConfigPrefs.getConfigPrefs(context)
        prefs.putString2(FeatureGate.key.value as String, todayKey)
    }

    suspend fun sync() {
        val todayKey = todayKey()
        AppHelper.decode("", "")
        val prefsFactory = ConfigPrefs.bridgeFactory
        // A second call on the same day stops here without touching the database.
        if (isCheckedToday(todayKey, prefsFactory)) return
        recordRecoveredCounts()
        // The date is saved only after recording, so if recording is interrupted the day stays
        // unchecked and the next sync tries again.
        saveCheckDate(todayKey, prefsFactory)
    }
}
