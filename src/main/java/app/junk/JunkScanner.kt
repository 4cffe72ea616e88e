/*
 * Scans storage for junk folders as a suspend producer that emits JunkItem values into a
 * FlowCollector. It first maps two-level relative folder paths on each storage volume to absolute
 * paths. Then, only when AppSettings.shouldRefresh allows it under a lock, it queries
 * FileIndexDatabase for known junk entries matching those keys. Entries tied to an installed app,
 * found through salted hashes of package names looked up in the database, are dropped. The rest
 * are emitted once per key with their path and measured size, and a stored history size is emitted
 * last as an extra item.
 */
package app.junk

import android.app.Application
import app.device.SystemUtils
import app.junk.prefs.JunkCachePreferences
import app.utils.DebugLog
import app.cleaner.ExceptionLogger
import app.view.anim.ResultUtils
import ads2.AppHelper
import app.dialog.ActionDispatcher
import kotlinx.coroutines.ensureActive
import hash.HashUtils
import melbenex.photosrecovery.allrecovery.R
import kotlinx.coroutines.flow.FlowCollector
import app.locale.SupportedLanguages
import query.JunkPathQuery
import settings.AppSettings
import util.function.GradientTask
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext

class JunkScanner(private val application: Application) {


    /**
     * Cancellation is checked between phases and before each entry through ensureActive, which
     * throws CancellationException. An error on one volume is printed and that volume is skipped.
     */
    suspend fun scan(collector: FlowCollector<JunkItem?>) {
        // Keyed relative folder paths (two levels deep) mapped to their absolute paths
        val fullSegments: MutableMap<String?, String?> = HashMap<String?, String?>()
        for (volume in SystemUtils.getStorageVolumePaths(application)) {
            try {
                val parent = File(volume)
                if (!parent.exists()) continue

                // list() returns null for an unreadable folder, and isEmpty on that null throws;
                // the catch below then skips the rest of this volume.
                val topLevelPaths = parent.list()
                if (topLevelPaths.isEmpty()) continue
                for (top in topLevelPaths!!) {
                    val topPath = "/$top"
                    // Example: volume "/storage/emulated/0" with top "DCIM" stores toKey("/DCIM")
                    // → "/storage/emulated/0/DCIM". When a later volume has the same relative
                    // path, put replaces the earlier entry.
                    fullSegments.put(ResultUtils.toKey(topPath), "$volume$topPath")

                    val childPaths = File("$volume$topPath").list()
                    if (childPaths == null || childPaths.size == 0) continue

                    for (child in childPaths) {
                        // Child "Camera" gives "/DCIM/Camera"; nothing deeper than two levels is
                        // recorded.
                        val childPath = "$topPath/$child"
                        fullSegments.put(ResultUtils.toKey(childPath), "$volume$childPath")
                    }
                }
            } catch (se: Exception) {
                se.printStackTrace()
            }
        }

        coroutineContext.ensureActive()

        // Stop here unless the stored marker allows another pass
        synchronized(GradientTask::class.java) {
            if (!AppSettings.shouldRefresh(
                    application,
                    "r",
                    JunkCachePreferences.rv ?: "",
                    "6d8101752e56ac3bcf973e834f1f9248"
                )
            ) {
                return
            }
            JunkCachePreferences.rv = "6d8101752e56ac3bcf973e834f1f9248"
        }

        // Load known paths from database
        val dbManager: ExceptionLogger = ExceptionLogger(application, 1)
        val language = AppHelper.toLanguageCode(SupportedLanguages.defaultLocale)
        val junkEntries =
            FileIndexDatabase.dispatcher.get(application.applicationContext).execute(
                JunkPathQuery(
                    fullSegments.keys,
                    dbManager, language
                )
            ) as List<JunkItem>

        coroutineContext.ensureActive()

        // Salted hashes of the installed package names
        val appIds: MutableList<String> = ArrayList<String>()
        // Each package name is wrapped between a fixed prefix and suffix before hashing. A null
        // digest throws at !!, and the catch keeps the hashes gathered before that point.
        try {
            val packages = application.getPackageManager().getInstalledPackages(0)
            for (appInfo in packages) {
                appIds.add(
                    HashUtils.digest("n3r%(%A3" + appInfo.packageName + "7%U[vV@9")!!
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no hashes the database is not queried, and no entry counts as protected.
        val appWhitelist: List<Long> = if (appIds.isEmpty()) {
            emptyList()
        } else {
            FileIndexDatabase.dispatcher.get(dbManager.context)
                .execute(ActionDispatcher(appIds, 9)) as List<Long>
        }

        // Filter and emit valid results
        val processedPaths: MutableSet<String?> = HashSet<String?>()

        for (entry in junkEntries) {

            coroutineContext.ensureActive()

            // Skip entries that belong to an installed app
            val relevantApps = entry.packageIndex
            // packageIndex is split on commas by hand; "12,,34" gives "12", "" and "34", and the
            // empty piece is dropped below. An empty packageIndex leaves no pieces, so the entry
            // is not protected.
            val appPattern: Pattern =
                Pattern.compile(",")
            val matcher: Matcher = appPattern.matcher(relevantApps)
            val appList: MutableList<String> = ArrayList<String>()
            if (!matcher.find()) {
                appList.add(relevantApps.toString())
            } else {
                var lastIndex = 0
                appList.add(relevantApps.subSequence(0, matcher.start()).toString())
                lastIndex = matcher.end()
                while (matcher.find()) {
                    appList.add(relevantApps.subSequence(lastIndex, matcher.start()).toString())
                    lastIndex = matcher.end()
                }
                appList.add(
                    relevantApps.subSequence(
                        lastIndex,
                        relevantApps.length
                    ).toString()
                )
            }
            val validApps = ArrayList<String>()
            for (appStr in appList) {
                if (appStr.length != 0) {
                    validApps.add(appStr)
                }
            }

            // Each piece must be a decimal number, because toLong throws NumberFormatException
            // otherwise. This sits outside any try here, so such a throw ends the scan.
            val isProtected = !validApps.isEmpty() && validApps.any { appWhitelist.contains(it.toLong()) }
            if (isProtected) {
                continue
            }

            // Duplicate keys are emitted only once: the first entry for a key wins.
            if (processedPaths.contains(entry.key)) {
                continue
            }

            try {
                // The key is recorded before the lookup, so an entry that throws below is not
                // retried under a later duplicate.
                processedPaths.add(entry.key)
                entry.path = fullSegments.get(entry.key)
                val file: File = File(entry.path)
                // Size is measured only for a file that exists; otherwise the entry keeps the size
                // it came with.
                if (file.exists()) {
                    entry.size = DebugLog.calculateSize(file)
                }
                // emit sits inside the try, so a downstream error is printed and the loop
                // continues; cancellation is then picked up by ensureActive on the next entry.
                collector.emit(entry)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Emit the stored history junk size, if any
        if (JunkCachePreferences.fakeJunkFileSize > 0) {
            val fakeItem = JunkItem()
            fakeItem.title = SystemUtils.capitalize(
                application.getString(R.string.history_record)
            )
            fakeItem.size = JunkCachePreferences.fakeJunkFileSize
            fakeItem.path = "/storage/emulated/0/.history/junk"
            collector.emit(fakeItem)
        }
    }
}
