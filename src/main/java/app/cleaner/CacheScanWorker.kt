/*
 * Finds cache locations for installed apps and emits them to a collector. It lists every package
 * except this app, hashes each salted name, and ends early if the data version check fails.
 * Otherwise it loads known cache paths for the hashed names from the shared cache database. Apps
 * with known paths have their paths split and matched against the top-level entries of the storage
 * volumes, then go to the owner. Apps without paths are emitted directly only below API 30.
 * Cancellation is checked between the costly stages.
 */
package app.cleaner

import app.init.AdsInitializer
import android.app.Application
import android.os.Build
import app.core2.JunkFileFilter
import app.dialog.ActionDispatcher
import app.utils.DebugLog
import app.junk.prefs.JunkCachePreferences
import hash.HashUtils
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import app.device.SystemUtils.Companion.getStorageVolumePaths
import util.toLookupKey
import java.io.File
import kotlin.coroutines.coroutineContext

/**
 * 扫描已安装应用的缓存路径
 */
internal class CacheScanWorker(private val owner: MultiRoleHandler) {

    suspend fun scan(receiver: FlowCollector<AppCacheBean>) {
        val context = owner.application as Application
        val list = ArrayList<AppCacheBean>()
        try {
            // getInstalledPackages(0) asks for no extra package details. Any failure is printed,
            // and whatever was gathered before it is kept.
            for (item in context.packageManager.getInstalledPackages(0)) {
                if (item.packageName.equals(context.packageName)) continue
                list.add(AppCacheBean().apply {
                    // The package name is wrapped in fixed salts before hashing. CacheTaskAction
                    // finds apps in the database by this hash, not by the plain name.
                    packageNameHash = HashUtils.md5("E69t^?+P" + item.packageName + "N^Rh69T(")!!
                    packageName = item.packageName
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no packages there is nothing to scan, so no database work or emission happens.
        if (list.isEmpty()) return

        coroutineContext.ensureActive()
        // 校验数据版本，不通过则结束
        synchronized(MultiRoleHandler::class.java) {
            val application = owner.application as Application
            val version = JunkCachePreferences.cv
            // If the check returns false the scan ends here with nothing emitted. The new version
            // is stored only when the check succeeds.
            if (!AdsInitializer.checkAndUpdate(application, "c", version ?: "", "5e2be0985485653391f988438e21e706")) {
                return
            }
            JunkCachePreferences.cv = "5e2be0985485653391f988438e21e706"
        }

        val logger = owner.logger as ExceptionLogger
        val cachedApps = ArrayList<AppCacheBean>()
        // Fills pathBeans in place on the beans in list and adds each bean with at least one
        // loaded path to cachedApps.
        CacheDatabaseHelper.getInstance(logger.context).use(CacheTaskAction(list, logger, cachedApps))

        coroutineContext.ensureActive()
        // Holds the apps still without paths, whether they were absent from the database or failed
        // to load.
        val uncachedApps = list.filter { it.pathBeans.isEmpty() }.toMutableList()

        if (!cachedApps.isEmpty() || uncachedApps.isNotEmpty()) {
            val string = owner.queryName(owner.application as Application, "1", owner.logger as ExceptionLogger)
            val string2 = owner.queryName(owner.application as Application, "21", owner.logger as ExceptionLogger)
            val string3 = owner.queryName(owner.application as Application, "8", owner.logger as ExceptionLogger)
            (owner.dirMap as HashMap<String, String>).put("cache", string)
            (owner.dirMap as HashMap<String, String>).put("temp", string2)
            (owner.dirMap as HashMap<String, String>).put("log", string3)

            // Below API 30 (Android 11), apps without known paths are emitted as they are. From
            // API 30 on, they are not emitted here.
            if (Build.VERSION.SDK_INT < 30) {
                for (bean in uncachedApps) receiver.emit(bean)
            }

            val caches = HashMap<String, Any>()
            for (bean in cachedApps) {
                for (pathBean in bean.pathBeans) {
                    val path = pathBean.path
                    // A path with exactly one "//" is split into two parts. The first part goes
                    // into caches, and the second is kept as subPath. For example, "a//b" gives
                    // "a" with subPath "b". "a//b//c" splits into three parts and is skipped, so
                    // that bean is left unchanged.
                    if (path.contains("//")) {
                        val parts = path.split(Regex("//")).toTypedArray()
                        if (parts.size == 2) {
                            MultiRoleHandler.splitIntoFields(caches, pathBean, parts[0])
                            pathBean.isSplitPath = true
                            pathBean.subPath = parts[1]
                        }
                    } else {
                        MultiRoleHandler.splitIntoFields(caches, pathBean, path)
                        pathBean.isSplitPath = false
                    }
                }
            }

            coroutineContext.ensureActive()
            val dispatchLogger = owner.logger as ExceptionLogger
            CacheDatabaseHelper.getInstance(dispatchLogger.context).use(ActionDispatcher(caches, 6))

            coroutineContext.ensureActive()
            // 收集各存储卷下已存在的目录
            val existing = HashMap<String, String>()
            // Maps each top-level entry the filter accepts to its full path, keyed by toLookupKey
            // of its name. A later volume with the same key overwrites an earlier one. Missing or
            // unreadable volumes are skipped.
            for (volumePath in getStorageVolumePaths(owner.application as Application)) {
                try {
                    val dir = File(volumePath)
                    if (!dir.exists()) continue
                    val files = dir.listFiles(JunkFileFilter(1)) ?: continue
                    for (file in files) {
                        val tail = file.name
                        existing[toLookupKey(tail)] = "$volumePath/$tail"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Passes the split caches, the cached apps, the on-disk entries and the same collector
            // to the owner.
            owner.collectAndCopyFiles(caches, cachedApps, existing, receiver)
            DebugLog.i("dev_clean", "app cache", true)
        }
    }
}
