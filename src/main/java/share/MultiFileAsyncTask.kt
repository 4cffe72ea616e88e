/*
 * execute copies the list, resolves its entries on one background thread shared by every instance,
 * and posts the collected Uris back to the main looper.
 */
package share

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import ads2.AppHelper
import app.storage.ScanResultItem
import java.io.File
import java.util.concurrent.Executors

/** Builds the content Uris of several files off the main thread, then hands them to the callback. */
class MultiFileAsyncTask(private val activity: Activity, private val callback: Callback) {
    interface Callback {
        fun onFilesReady(uris: ArrayList<Uri>)
    }

    fun execute(items: ArrayList<*>?) {
        // Copied on the caller's thread, so later changes to items don't reach the worker; null
        // gives an empty list.
        val list = ArrayList(items ?: emptyList<Any?>())
        executor.execute {
            val uris = ArrayList<Uri>()
            for (element in list) {
                // Non-ScanResultItem entries, null paths, missing files and null Uris are skipped.
                val path = (element as? ScanResultItem)?.path ?: continue
                val file = File(path)
                if (!file.exists()) continue
                AppHelper.getFileUri(activity, file)?.let { uris.add(it) }
            }
            Handler(Looper.getMainLooper()).post {
                if (!AppHelper.isActivityGone(activity)) callback.onFilesReady(uris)
            }
        }
    }

    companion object {
        /**
         * A single thread for all instances, so tasks run in the order they were submitted.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
