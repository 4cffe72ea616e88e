/*
 * Scans storage for known junk directories and emits one item to the collector for each non-empty
 * match. After the key check, it reads the path records and two name maps from the database:
 * English and the current language. It resolves each record's key to a relative path and finds the
 * first storage root where that path exists. It then emits the directory's size, full path and
 * name. Cancellation is checked before each record.
 */
package app.core2

import app.init.AdsInitializer
import android.app.Application
import ads2.AppHelper
import app.device.SystemUtils
import app.utils.DebugLog
import app.junk.prefs.JunkCachePreferences
import app.locale.SupportedLanguages
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import query.QueryMapper

private val scanLock = Any()

suspend fun scanJunk(application: Application, collector: FlowCollector<AdJunk>) {
    // The lock serializes the key check and preference write across concurrent scans.
    // A failed check ends the scan without emitting anything.
    synchronized(scanLock) {
        val cacheAvPref = JunkCachePreferences.av
        val verificationSeed = "9f528292ac46c186e67fe3aec764376c"
        val keyResult = AdsInitializer.verifyKey(application, "a", cacheAvPref ?: "", verificationSeed)
        // On success the stored value is replaced with the same constant that was passed as the
        // seed.
        if (keyResult) {
            JunkCachePreferences.av = "9f528292ac46c186e67fe3aec764376c"
        } else {
            return
        }
    }

    val context = application.applicationContext
    // Each record pairs an encoded path key with a name index; a null or empty result ends the
    // scan with nothing emitted.
    val pathDataList = JunkDbHelper.dataStore.openDb(context).query2(QueryMapper(3))

    if (pathDataList == null || pathDataList.isEmpty()) {
        return
    }

    val context2 = application.applicationContext
    // English names are loaded as the fallback for indexes the localized map lacks.
    val fallbackNamesMap = JunkDbHelper.dataStore.openDb(context2!!).query2(QueryAction("en", 0)) as Map<Long, String>

    // Turns the locale tag into the table's language code: "zh-CN" gives "cn", "zh-TW" and "zh-HK"
    // give "tw", other "zh-*" give "cn", and "pt-BR" gives "pt". A null tag gives "en".
    val languageCode = AppHelper.getLanguageCode(SupportedLanguages.defaultLocale)?.let { langCode ->
        if (langCode.compareTo("zh-cn", ignoreCase = true) == 0) "cn"
        else if (langCode.compareTo("zh-tw", ignoreCase = true) == 0 || langCode.compareTo("zh-hk", ignoreCase = true) == 0) "tw"
        else langCode.indexOf('-').let { dashIndex ->
            val firstPart = if (dashIndex != -1) langCode.substring(0, dashIndex) else langCode
            if (firstPart.compareTo("zh", ignoreCase = true) == 0) "cn" else firstPart
        }
    } ?: "en"

    val context3 = application.applicationContext
    val localizedNamesMap = JunkDbHelper.dataStore.openDb(context3!!).query2(QueryAction(languageCode, 0)) as Map<Long, String>

    val storagePaths = SystemUtils.getStorageVolumePaths(application)

    for (pathData in pathDataList) {
        val encodedPath = pathData.pathCode
        val fileNameIndex = pathData.index
        // Throws CancellationException once the coroutine is cancelled, so the scan stops between
        // records.
        coroutineContext.ensureActive()

        // Records whose key does not resolve, or resolves to an empty path, are skipped.
        val decodedPath = JunkPathResolver.instance.resolvePath(encodedPath)
        if (decodedPath == null || decodedPath.isEmpty()) {
            continue
        }

        var fullPath = ""
        // The first root that holds the path wins. For example, "/Download/x" under
        // "/storage/emulated/0" tests "/storage/emulated/0/Download/x/". If a check throws, the
        // error is printed and the next root is tried.
        for (basePath in storagePaths) {
            val currentFullPath = "$basePath$decodedPath/"
            try {
                val file = File(currentFullPath)
                if (file.exists()) {
                    fullPath = currentFullPath
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val junkItem = AdJunk()
        if (fullPath.isNotEmpty()) {
            val directory = File(fullPath)
            val folderSize = DebugLog.folderSize(directory)
            val dirContents = directory.list()

            // Directories that are empty or cannot be listed are skipped without emitting
            // anything.
            if (dirContents != null && dirContents.isNotEmpty()) {
                junkItem.size = folderSize
                junkItem.path = fullPath
                // The localized name is preferred. If both maps lack the index, the item is
                // emitted with an empty name.
                var displayName: String? = localizedNamesMap[fileNameIndex]

                if (displayName.isNullOrEmpty()) {
                    displayName = fallbackNamesMap[fileNameIndex]
                    if (!displayName.isNullOrEmpty()) {
                        junkItem.name = displayName!!
                    }
                } else {
                    junkItem.name = displayName
                }

                // A new item is built for each directory, so a collector can keep earlier items
                // without them changing.
                collector.emit(junkItem)
            }
        }
    }
}
