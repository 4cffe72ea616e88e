/*
 * Runs a background scan for the first item whose path StoragePathGuard.isPathInside accepts, but
 * only while storage access is missing, and hands that path to the ResultCallback. The mode chosen
 * at construction decides the input. Mode 0 walks JunkSelection.groups, mode 1 reads
 * SelectableItem entries from the first parameter list, and any other value reads ScanResultItem
 * entries from it. When access is missing and i2 exceeds 100, a ScanListener dialog is shown at
 * construction. onPostExecute then keeps that dialog up for about a second before the result moves
 * on.
 */
package app.storage3

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Environment
import android.os.Handler
import app.clean2.JunkSelection
import app.dialog.ScanListener
import app.graphics.ContextTaskRunnable
import app.helpers.DialogHelper
import app.ui.ResultCallback
import app.cleaner.GroupList
import app.cleaner.ItemSection
import app.cleaner.JunkItem
import app.util.ListUtils
import dates.DateItem
import app.platform2.ConfigPrefs
import app.storage.ScanResultItem
import app.storage2.StoragePathGuard
import app.ui.AppContextHolder
import com.android.lib.libbase.zjuibase.SelectableItem

class StorageScanTask @SuppressLint("NewApi") constructor(
    context: Context, i2: Int,
    @JvmField val listener: ResultCallback?,
    private val mode: Int
) :
    AsyncTask<List<*>?, Any?, Any?>() {
    /**
     * Set only when the constructor shows a dialog; onPostExecute checks it through
     * DialogHelper.isShowing.
     */
    @JvmField var progressDialog: ScanListener? = null
    private var sh2: StoragePathGuard? = null
    /**
     * Stays 0 when no dialog is shown, so the elapsed time in onPostExecute becomes the whole
     * clock value.
     */
    private var startTime = 0L

    init {
        // needsStorageAccess already runs here on the constructing thread, so it may clear the
        // saved URI before the task starts.
        if (needsStorageAccess() && i2 > 100) {
            progressDialog = ScanListener(context, 1)
            this.progressDialog!!.show()
            startTime = System.currentTimeMillis()
        }
    }

    /**
     * Created from the application context on the first read and reused by every later call.
     */
    val storageHelper: StoragePathGuard
        get() {
            if (sh2 == null) {
                sh2 = StoragePathGuard(AppContextHolder.appContext)
            }
            return sh2!!
        }

    // Below Android 11: if the saved path is not on external storage, checks whether the persisted
    // URI grant still exists; a lost grant is cleared and reported as needing access.
    fun needsStorageAccess(): Boolean {
        var needsAccess = false
        if (Build.VERSION.SDK_INT < 30) {
            val guard = storageHelper
            // An empty stored path, or one that differs (ignoring case) from the external storage
            // root, leads to the grant check. A path equal to the root skips the check and returns
            // false.
            if (guard.getStoredPath().length <= 0 ||
                !Environment.getExternalStorageDirectory().absolutePath.equals(guard.getStoredPath(), true)
            ) {
                val prefGuard = storageHelper
                val prefs = ConfigPrefs.sharedFactory
                val context = prefGuard.context
                val savedUri = prefs.getConfigPrefs(context).getString2(StoragePathGuard.uriKey, "")
                val permissions = context.contentResolver.persistedUriPermissions
                var granted = false
                if (!permissions.isEmpty()) {
                    for (permission in permissions) {
                        // The grant is matched by exact string comparison of its URI with the
                        // saved URI string.
                        if (permission.uri.toString() == savedUri) {
                            granted = true
                            break
                        }
                    }
                }
                if (!granted) {
                    prefs.getConfigPrefs(prefGuard.context).putString2(StoragePathGuard.uriKey, "")
                }
                if (!granted) {
                    needsAccess = true
                }
            }
        }
        return needsAccess
    }

    /**
     * Each mode returns null at once when access is already available, so a non-null result occurs
     * only while access is missing.
     */
    override fun doInBackground(vararg params: List<*>?): Any? {
        if (mode == 0) {
            try {
                if (!needsStorageAccess()) {
                    return null
                }
                // The groups are copied into a new ArrayList first, so the loop walks a snapshot
                // rather than the shared list.
                val it = ArrayList(
                    JunkSelection.groups
                ).iterator()
                while (it.hasNext()) {
                    val group = it.next() as GroupList
                    if (group.items.size <= 0) continue
                    val items = group.items as List<JunkItem>
                    val itemIterator = items.iterator()
                    while (itemIterator.hasNext()) {
                        val item = itemIterator.next()
                        // Plain items of type 1 are checked by their own path, while sections are
                        // searched only through their selected children.
                        if (!item.isGroup() && item.getType() == 1) {
                            if (storageHelper.isPathInside(item.getPath())) {
                                return item.getPath()
                            }
                        } else if (item.isGroup() && item is ItemSection) {
                            for (child in item.children) {
                                if (child.selected && storageHelper.isPathInside(child.file.path)) {
                                    return child.file.path
                                }
                            }
                            continue
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (mode == 1) {
            // Only the first vararg list is read. A null params array, an empty one, or a null or
            // empty first list ends the scan with null.
            val al = params as Array<List<*>?>?
            try {
                if (!needsStorageAccess()) {
                    return null
                }
                if (al == null || al.size == 0 || ListUtils.isNullOrEmpty(al[0])) {
                    return null
                }
                for (element in al[0]!!) {
                    val uiItem = element as SelectableItem
                    var item : ScanResultItem?
                    item = if (uiItem is DateItem) {
                        null
                    } else {
                        if (uiItem is ScanResultItem) {
                            uiItem
                        } else {
                            null
                        }
                    }

                    if (item != null && storageHelper.isPathInside(item.path)) {
                        return item.path
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val scanResultItemcs = params as Array<ArrayList<ScanResultItem?>?>
            try {
                if (!needsStorageAccess()) {
                    return null
                }
                // Null entries are skipped. A null first list throws on the non-null assertion,
                // and the catch prints the error before null is returned.
                for (scanResultItem in scanResultItemcs[0]!!) {
                    if (scanResultItem != null && storageHelper.isPathInside(scanResultItem.path)) {
                        return scanResultItem.path
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onPostExecute(obj: Any?) {
        val str = obj as String?
        super.onPostExecute(str)
        val currentTimeMillis = System.currentTimeMillis() - startTime
        val dialog = progressDialog
        // After more than a second on screen, the dialog is dismissed and the listener, if set,
        // receives the path or null straight away.
        if (DialogHelper.isShowing(dialog) && currentTimeMillis > 1000) {
            DialogHelper.dismissSafely(dialog)
            if (listener != null) {
                listener.onResult(str)
                return
            }
            return
        }
        // Otherwise the rest of the second is posted to ContextTaskRunnable; for example, 300 ms
        // elapsed gives a 700 ms delay. With no dialog the delay is negative, and Handler treats a
        // negative delay as zero.
        Handler().postDelayed(ContextTaskRunnable(24, this, str), 1000 - currentTimeMillis)
    }
}
