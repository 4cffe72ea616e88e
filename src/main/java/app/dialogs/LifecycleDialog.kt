/*
 * Runs the junk clean behind a progress dialog. On setup it observes the view model's LiveData
 * through lifecycleHolder. Unless a clean is already running, it then walks a copy of the selected
 * groups on the IO dispatcher, pausing per entry, posting the running byte total to countLive and
 * deleting files when deleting is switched on. It posts true to progressLive one second after the
 * walk ends. Dismissing moves the held lifecycle to ON_STOP.
 */
package app.dialogs

import android.content.ContentUris
import android.provider.MediaStore
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.g0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.clean2.CleanScanViewModel
import app.clean2.JunkSelection
import app.clean2.ScanDelayContinuation
import app.handler.DelegatingHandler
import app.junk.prefs.JunkCachePreferences
import app.settings.CleanerSettings
import app.storage.DownloadManager
import app.work.deleteQuietly
import androidx.appcompat.app.AppCompatActivity
import callback.IndexedCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import listener.YearSelectListener
import app.logging.AppLogger
import app.cleaner.ItemSection
import app.cleaner.JunkItem
import java.io.File
import java.util.LinkedHashSet
import java.util.Locale

class LifecycleDialog(
    context: AppCompatActivity,
    type: Int,
    totalSize: Long,
    extra: Int,
    itemCount: Int
) : ProgressDialogBase(context, type, totalSize, extra, itemCount) {

    var lifecycleHolder: DestroyableLifecycleOwner? = null
    var viewModel: CleanScanViewModel? = null
    var resultSink: IndexedCallback? = null
    var progress: Int = 0

    /**
     * ON_STOP is sent only while the holder is not yet destroyed, and an IllegalStateException
     * from the registry is swallowed. markDestroyed runs either way, so a second dismiss sends
     * nothing.
     */
    override fun dismiss() {
        super.dismiss()
        lifecycleHolder?.run {
            if (!destroyed) {
                try {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                } catch (e: IllegalStateException) {
                    e.fillInStackTrace()
                }
            }
            markDestroyed()
        }
    }

    override fun initViews() {}

    override fun setUpContent() {
        super.setUpContent()

        progress = 0

        // Without a view model nothing is observed or cleaned. With one, lifecycleHolder must
        // already be set or the !! throws.
        val vm = viewModel ?: return
        val lifecycle = lifecycleHolder!!

        vm.progressLive.observe(lifecycle, DelegatingHandler(this, 25))
        vm.resultLive.observe(lifecycle, DownloadManager())
        vm.countData.observe(lifecycle, YearSelectListener(this))

        // The groups are copied on the calling thread, so a later JunkSelection.setGroups does not
        // change the list the coroutine walks.
        val groups = ArrayList(JunkSelection.groups)

        // The scanning flag keeps a repeated setup from starting a second clean; it is cleared
        // only after the whole walk.
        if (!vm.scanning) {
            vm.scanning = true

            vm.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    vm.pendingPaths.clear()
                    var total = 0L

                    for (group in groups) {
                        // The set keeps entries in order and drops repeats. Entries are picked by
                        // the same rule as JunkSelection.countSelectedFiles.
                        val selectedJunk = LinkedHashSet<Any>()
                        if (group.items.size <= 0) continue

                        for (junkEntry in group.items) {
                            if (!junkEntry.isGroup && junkEntry.type() == 1) {
                                selectedJunk.add(junkEntry)
                                continue
                            }
                            if (junkEntry.isGroup) {
                                val section = junkEntry as ItemSection
                                for (child in section.children) {
                                    if (child.isSelected) selectedJunk.add(child)
                                }
                            }
                        }

                        val cleanFlag = CleanerSettings.deleteJunk

                        for (junkItem in selectedJunk) {
                            val clean = junkItem as JunkItem
                            val path = clean.filePath()

                            // For a real path the pause comes first, then the size is added and
                            // the running total posted: sizes 100 and 250 post 100, then 350.
                            if (path != "/storage/emulated/0/.history/junk") {
                                delayByCount(vm, selectedJunk)
                                total += clean.size()
                                vm.countLive.postValue(total)
                            }

                            val file = File(path)
                            // A real entry whose file is gone still counts toward the total. Only
                            // existing files are deleted, and only when deleteJunk is true.
                            if (file.exists()) {
                                if (cleanFlag) {
                                    // Lowercasing with Locale.ROOT makes the match
                                    // case-insensitive, so a.JPG is treated as an image.
                                    val isImg = !TextUtils.isEmpty(path) &&
                                        (path.lowercase(Locale.ROOT).let {
                                            it.endsWith(".png") || it.endsWith(".jpg") || it.endsWith(".jpeg")
                                        })
                                    if (isImg) {
                                        // Images are removed through the media store so the gallery index stays in sync
                                        val ctx = g0_2.c
                                        val externalMedia = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        val cursor = MediaStore.Images.Media.query(
                                            ctx.contentResolver,
                                            externalMedia,
                                            arrayOf("_id"),
                                            "_data=?",
                                            arrayOf(path),
                                            null
                                        )
                                        // When the media store has a row whose _data equals the
                                        // path, that row is deleted by its id. Otherwise the file
                                        // is removed directly, and the cursor is closed in both
                                        // cases.
                                        if (cursor != null && cursor.moveToFirst()) {
                                            val mediaUri = ContentUris.withAppendedId(externalMedia, cursor.getLong(0))
                                            ctx.contentResolver.delete(mediaUri, null, null)
                                        } else {
                                            val f = File(path)
                                            if (f.exists()) deleteQuietly(f)
                                        }
                                        cursor?.close()
                                    } else {
                                        deleteQuietly(file)
                                    }
                                }
                            } else if (path == "/storage/emulated/0/.history/junk") {
                                // Placeholder entry whose size comes from the stored junk size
                                delayByCount(vm, selectedJunk)
                                // The stored placeholder size is added to the total and zeroed
                                // only when deleting is on, so a run without deletion keeps it.
                                total += JunkCachePreferences.getFakeJunkFileSize2()
                                vm.countLive.postValue(total)
                                if (cleanFlag) {
                                    JunkCachePreferences.fakeJunkFileSize = 0L
                                }
                            }

                            // Every visited path is recorded, whether deleted or not, and
                            // cleanSize is rewritten after each entry so it holds the running
                            // total.
                            vm.pendingPaths.add(path)
                            JunkCachePreferences.cleanSize = total
                        }
                    }

                    AppLogger.v("HSizeClean >> clean: " + total)
                    vm.scanning = false
                    delay(1000L)
                    vm.progressLive.postValue(true)
                }
            }
        }
    }

    /**
     * Nothing is reported while resultSink is null.
     */
    override fun onFinished() {
        resultSink?.report(mode, totalBytes)
    }

    /** Once the page is back, reports the result and closes. */
    fun onHostResumed(wasResumed: Boolean?) {
        onFinished()
        if (isShowing) dismiss()
    }
}

/** Pauses between cleaned entries, shorter the more entries there are. */
private suspend fun delayByCount(vm: CleanScanViewModel, set: Set<*>): Any? =
    suspendCoroutineUninterceptedOrReturn { CleanScanViewModel.delayBySize(vm, set, ScanDelayContinuation(vm, set, it)) }
