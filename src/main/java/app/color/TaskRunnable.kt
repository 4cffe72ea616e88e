/*
 * Runs one action picked by kind on target, casting target to the type that kind expects; an
 * unknown kind throws. Kinds 17 and 19 save each ScanResultItem of a dialog's list with
 * FileUtils.saveDownloadRecord on the calling thread. They throttle after each item, post percent
 * progress to the dialog's main handler, and mark the dialog finished at the end. The other kinds
 * check a date wheel's time, resolve an output folder, evaluate a timed dialog's state, report a
 * wheel's current item, or release and hide an audio player.
 */
package app.color

import android.view.View
import app.datepicker.DateWheelDialog
import app.dialog.ExportDialog
import app.dialog.ProgressDialog
import app.dialog.TextInputDialog
import app.dialog.TimedDialog
import app.filelist2.AudioListFragment
import app.scan2.FileUtils
import app.storage.ScanResultItem
import melbenex.photosrecovery.allrecovery.view.wheelview.view.WheelView

/** Runs one of several tasks picked by kind on target. */
class TaskRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            12 -> DateWheelDialog.ensureValidTime(target as DateWheelDialog)
            15 -> (target as TextInputDialog).resolveOutputDir()
            16 -> (target as TimedDialog).evaluateState()
            17 -> {
                val dialog = target as ProgressDialog
                dialog.total = dialog.items.size
                // Percent is done * 100 / total, for example 3 of 8 gives 37; maxOf(total, 1)
                // keeps the division valid when total is 0.
                restoreAll(dialog, dialog.items, dialog.total) { done -> dialog.mainHandler.post { dialog.updateProgress(done * 100 / maxOf(dialog.total, 1)); dialog.showMessage(done, dialog.total, null) } }
            }
            19 -> {
                val dialog = target as ExportDialog
                dialog.total = dialog.items.size
                // Reset to 0 so count follows only the items done in this run.
                dialog.count = 0
                restoreAll(dialog, dialog.items, dialog.total) { done ->
                    dialog.count = done
                    dialog.mainHandler.post { dialog.updateProgress(done * 100 / maxOf(dialog.total, 1)); dialog.showMessage(done, dialog.total, null) }
                }
            }
            22 -> {
                val wheelView = target as WheelView
                wheelView.onItemSelectedListener?.onItemSelected(wheelView.getCurrentItem())
            }
            26 -> {
                // The removed audio may be the one playing: stop and hide the player
                val fragment = target as AudioListFragment
                fragment.audioPlayer?.release()
                fragment.audioPlayer?.setCustomVisibility(View.GONE)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    private inline fun restoreAll(dialog: TimedDialog, items: List<*>, total: Int, progress: (Int) -> Unit) {
        items.forEachIndexed { index, item ->
            try {
                if (item is ScanResultItem) FileUtils.saveDownloadRecord(dialog.context, item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TimedDialog.throttle(total)
            progress(index + 1)
        }
        // Reached after the last item, and also at once for an empty list.
        dialog.markFinished()
    }
}
