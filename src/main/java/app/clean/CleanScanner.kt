/*
 * Finds junk on shared storage and reports it as a flow of category and item pairs. scan resets
 * the shown categories and has scanStorage collect raw findings on the IO dispatcher. It hands
 * each finding to emitScanItem and appends each emitted item to its category in the collector's
 * context. scanStorage walks the storage tree by file extension and, below API 30, checks each app
 * folder under Android/data; scanPackage turns an app's cache folders into items. After
 * collecting, pruneEmptyCategories works on the same categories list under that list's lock.
 */
package app.clean

import android.content.Context
import android.os.Build
import android.os.Environment
import app.clean2.emitScanItem
import app.cleaner.AppCacheBean
import app.cleaner.CategoryItem
import app.cleaner.GroupList
import app.cleaner.JunkItem
import app.junk.ResidualInfo
import app.logupload.ApkInfo
import app.logupload.EmptyDirInfo
import app.logupload.LogInfo
import app.logupload.TmpInfo
import app.ui.AppContextHolder
import cachepath.CachePathBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The junk scan: walks the shared storage for APKs, logs, temporary files and empty folders, and
 * (below Android 11) the app folders under Android/data for caches and leftovers of removed apps.
 * Every entry lands in one of four categories.
 */
class CleanScanner {
    /**
     * The levels are cache 1, log 3, apk 4 and residual 5.
     */
    val cacheCategory = GroupList("cache").apply { level = 1 }
    val residualCategory = GroupList("residual").apply { level = 5 }
    val apkCategory = GroupList("apk").apply { level = 4 }
    val logCategory = GroupList("log").apply { level = 3 }
    private val allGroups: List<GroupList> = listOf(cacheCategory, residualCategory, apkCategory, logCategory)

    /** The categories shown; the empty ones are dropped once the scan ends. */
    val categories: MutableList<GroupList> = ArrayList(allGroups)

    fun groups(): List<GroupList> = allGroups

    fun getContext(): Context = AppContextHolder.getAppContext()

    /** Each found entry as (category, item); the item is added to its category as it arrives. */
    fun scan(): Flow<Pair<GroupList, JunkItem>> = flow {
        // Restoring all four categories lets a repeated scan start over after a prune has removed
        // some.
        synchronized(categories) {
            categories.clear()
            categories.addAll(allGroups)
        }
        // The whole storage pass finishes before the first item is emitted.
        for (entry in scanStorage()) {
            emitScanItem(entry, this@CleanScanner)
        }
    }.flowOn(Dispatchers.IO).onEach { it.first.children.add(it.second) }

    /** Everything the scan found, before it is turned into items. */
    suspend fun scanStorage(): List<Any> = withContext(Dispatchers.IO) {
        val found = ArrayList<Any>()
        val root = Environment.getExternalStorageDirectory()
        // Missing or unreadable storage yields an empty list, and so an empty flow.
        if (root != null && root.canRead()) {
            walk(root, 0, found)
            if (Build.VERSION.SDK_INT < 30) {
                scanAppFolders(root, found)
            }
        }
        found
    }

    private suspend fun walk(dir: File, depth: Int, found: MutableList<Any>) {
        // Checked for each folder, so cancelling the collecting coroutine stops a deep walk.
        currentCoroutineContext().ensureActive()
        // A folder that cannot be listed returns here, so it is neither walked nor reported as
        // empty.
        val files = dir.listFiles() ?: return
        if (files.isEmpty()) {
            // The storage root itself is not reported, even when it is empty.
            if (depth > 0) found.add(EmptyDirInfo(dir.path, 0L))
            return
        }
        for (file in files) {
            if (file.isDirectory) {
                // Android/ holds the apps' own folders, scanned on their own.
                if (depth == 0 && file.name == "Android") continue
                // Folders at depth 8 are still listed for files, but their subfolders are skipped.
                // At most nine levels, the root included, are read.
                if (depth < MAX_DEPTH) walk(file, depth + 1, found)
                continue
            }
            // Matching uses the lowercased name, so Crash.LOG counts as a log, while the record
            // keeps the name as it was.
            val name = file.name.lowercase()
            when {
                name.endsWith(".apk") -> found.add(ApkInfo(file.name, file.path, file.length()))
                name.endsWith(".log") -> found.add(LogInfo(file.name, file.path, file.length()))
                name.endsWith(".tmp") || name.endsWith(".temp") ->
                    found.add(TmpInfo(file.name, file.path, file.length()))
            }
        }
    }

    private suspend fun scanAppFolders(root: File, found: MutableList<Any>) {
        val context = getContext()
        val packageManager = context.packageManager
        val installed = HashSet<String>()
        try {
            // If the package list cannot be read, installed stays empty, and the loop below
            // reports neither caches nor leftovers.
            for (info in packageManager.getInstalledPackages(0)) installed.add(info.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val dataDir = File(root, "Android/data")
        for (dir in dataDir.listFiles() ?: return) {
            currentCoroutineContext().ensureActive()
            // The app's own folder is skipped.
            if (!dir.isDirectory || dir.name == context.packageName) continue
            if (dir.name in installed) {
                val cache = File(dir, "cache")
                if (cache.isDirectory) {
                    val label = try {
                        // Falls back to the folder name when the label cannot be looked up.
                        packageManager.getApplicationLabel(packageManager.getApplicationInfo(dir.name, 0)).toString()
                    } catch (e: Exception) {
                        dir.name
                    }
                    val bean = AppCacheBean(packageName = dir.name, appName = label)
                    bean.pathBeans.add(CachePathBean(path = cache.path))
                    found.add(bean)
                }
            } else if (installed.isNotEmpty()) {
                // A folder whose name matches no installed package is reported with its full
                // recursive size.
                found.add(ResidualInfo(dir.name, dir.path, sizeOf(dir)))
            }
        }
    }

    /** Emits the app's cache folders that hold anything. */
    suspend fun scanPackage(item: AppCacheBean, collector: FlowCollector<Pair<GroupList, JunkItem>>) {
        for (pathBean in item.pathBeans) {
            currentCoroutineContext().ensureActive()
            // A split path joins path and subPath with a slash; for example, /a/b and cache give
            // /a/b/cache.
            val file = File(if (pathBean.isSplitPath) pathBean.path + "/" + pathBean.subPath else pathBean.path)
            if (!file.exists()) continue
            val size = sizeOf(file)
            // Missing and empty folders are skipped, so an app with nothing cached emits nothing.
            if (size <= 0L) continue
            val junk = CategoryItem(item.appName.ifEmpty { item.packageName }, "Cache")
            junk.path = file.path
            junk.size = size
            junk.selected = true
            // The bean's size grows with every folder emitted, so it ends as the app's total cache
            // size.
            item.size += size
            collector.emit(Pair(cacheCategory, junk as JunkItem))
        }
    }

    /** Drops the categories that found nothing; true when any was dropped. */
    fun pruneEmptyCategories(): Boolean = synchronized(categories) {
        // A category with no children, or only null ones, is removed; removeAll returns whether
        // anything was removed.
        categories.removeAll { group -> group.children.none { it != null } }
    }

    fun totalSize(): Long = categories.sumOf { it.size() }

    private suspend fun sizeOf(file: File): Long {
        if (file.isFile) return file.length()
        var total = 0L
        // A folder that cannot be listed counts as zero bytes; cancellation is checked before each
        // child.
        for (child in file.listFiles() ?: return 0L) {
            currentCoroutineContext().ensureActive()
            total += sizeOf(child)
        }
        return total
    }

    companion object {
        private const val MAX_DEPTH = 8

        /** Java form of [scanPackage]; does nothing without an item or a collector. */
        @JvmStatic
        suspend fun scanPackage(
            owner: CleanScanner,
            item: AppCacheBean?,
            collector: FlowCollector<Pair<GroupList, JunkItem>>?
        ) {
            // Null arguments skip the scan instead of failing.
            if (item != null && collector != null) owner.scanPackage(item, collector)
        }
    }
}
