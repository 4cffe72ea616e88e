/*
 * Turns one raw scan result into a JunkItem paired with its scanner category and emits it into the
 * flow. App cache entries are handed on to the scanner. APK files have their package read from the
 * archive to load an icon and decide whether they are installed. Empty dirs, logs and temp files
 * go to the log category, residual files to the residual category and ad junk to the cache
 * category, and a value of any other type emits nothing.
 */
package app.clean2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.datastore.preferences.protobuf.g0_2
import app.cleaner.AppCacheBean
import app.cleaner.ApkItem
import app.cleaner.CategoryItem
import app.cleaner.GroupList
import app.cleaner.JunkItem
import app.clean.CleanScanner
import app.core2.AdJunk
import app.utils.DebugLog
import app.junk.ResidualInfo
import app.logupload.ApkInfo
import app.logupload.EmptyDirInfo
import app.logupload.LogInfo
import app.logupload.TmpInfo
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal suspend fun FlowCollector<Pair<GroupList, JunkItem>>.emitScanItem(item: Any?, scanner: CleanScanner) {
    // Throws CancellationException once the collecting coroutine is cancelled, so a long scan
    // stops before its next item.
    coroutineContext.ensureActive()
    when (item) {
        is AppCacheBean -> {
            // The collector is passed on to scanPackage; this branch emits nothing itself.
            scanner.scanPackage(item, this)
        }

        is ApkInfo -> {
            val apk = ApkItem(item.name, "APK")
            // Starts as not installed; only a package name read from the archive can change that.
            apk.setInstalled(false)
            val defaultIcon: Drawable? = null
            val context = g0_2.c
            val packageManager = context.packageManager
            var pkInfo: String? = null
            try {
                // A null result or any exception leaves pkInfo null, which skips both icon loading
                // and the install check.
                val pi: PackageInfo? = packageManager.getPackageArchiveInfo(item.path, PackageManager.GET_ACTIVITIES)
                if (pi != null) {
                    pkInfo = pi.packageName
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (pkInfo != null) {
                val pm = context.packageManager
                var appIcon: Drawable? = defaultIcon
                try {
                    // The archive is parsed again for its ApplicationInfo, and sourceDir and
                    // publicSourceDir are pointed at the file so that loadIcon can read the icon
                    // from the uninstalled APK.
                    val pInfo = pm.getPackageArchiveInfo(item.path, PackageManager.GET_ACTIVITIES)
                    if (pInfo != null) {
                        val appInfo = pInfo.applicationInfo
                        if (appInfo != null) {
                            appInfo.sourceDir = item.path
                            appInfo.publicSourceDir = item.path
                            appIcon = appInfo.loadIcon(pm)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                apk.setIcon(appIcon)
                val pm2 = scanner.getContext().packageManager
                // getApplicationInfo throws for a package that is not installed, so any exception
                // marks the APK as not installed.
                var isInstalled: Boolean = true
                try {
                    pm2.getApplicationInfo(pkInfo, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    isInstalled = false
                }
                apk.setInstalled(isInstalled)
            }
            apk.setPath(item.path)
            apk.setSize(item.size)
            // An archive whose package can't be read keeps installed false and gets flag 0.
            val installType: Int = if (apk.installed()) 1 else 0
            apk.setInstalledFlag(installType)
            val idx = scanner.apkCategory
            emit(Pair(idx, apk as JunkItem))
        }

        is EmptyDirInfo -> {
            // Empty directories use their path as the display name, where the other branches use
            // the item's name.
            val junk = CategoryItem(item.path, "System")
            junk.path = item.path
            val size = item.size
            junk.size = size
            val size2 = junk.size
            DebugLog.info("syy_clean_l", "${size2}", true)
            // Every CategoryItem built in this function starts selected.
            junk.selected = true
            val categoryIdx = scanner.logCategory
            emit(Pair(categoryIdx, junk as JunkItem))
        }

        is LogInfo -> {
            val junk = CategoryItem(item.name, "System")
            junk.path = item.path
            val size = item.size
            junk.size = size
            junk.selected = true
            val size2 = junk.size
            DebugLog.info("syy_clean_l", "${size2}", true)
            emit(Pair(scanner.logCategory, junk as JunkItem))
        }

        is TmpInfo -> {
            val junk = CategoryItem(item.name, "System")
            junk.selected = true
            val size = item.size
            junk.size = size
            junk.path = item.path
            val size2 = junk.size
            DebugLog.info("syy_clean_l", "${size2}", true)
            emit(Pair(scanner.logCategory, junk as JunkItem))
        }

        is ResidualInfo -> {
            val junk = CategoryItem(item.name, "Residual")
            junk.path = item.path
            val size = item.size
            junk.size = size
            junk.selected = true
            emit(Pair(scanner.residualCategory, junk as JunkItem))
        }

        is AdJunk -> {
            // Ad junk is tagged AD but filed under the cache category.
            val junk = CategoryItem(item.name, "AD")
            val size = item.size
            junk.size = size
            junk.path = item.path
            junk.selected = true
            val size2 = junk.size
            DebugLog.info("syy_clean_l", "${size2}", true)
            val categoryIdx = scanner.cacheCategory
            emit(Pair(categoryIdx, junk as JunkItem))
        }
    }
}
