/*
 * Runs one step of a vault copy for a VaultCopyDialog, chosen by action code: 0 runs on the
 * dialog's worker thread and the rest on its main handler. Action 0 moves each selected item to
 * targetFolder, deleting the original only when deleteOriginal is true. It counts failures,
 * reports progress and stops early with action 3 when handleLoadError says so. Action 1 shows the
 * outcome, logs events by vault type and delete mode, refreshes any open VaultListActivity tab and
 * closes the select screen and the dialog. Action 2 sets the starting counter, and any other code
 * shows an ActionDialog.
 */
package app.dialog

import android.content.Context
import app.analytics.EventLogger
import app.cleanup.SummaryHolder
import app.config.RemoteConfig
import ads2.AdsSettings
import ads2.AppHelper
import ads2.AppHelper.decodeText
import ads2.Logger2
import app.ads.callbacks.RemoteConfig as DebugConfig
import app.scan2.FileUtils
import app.storage.ScanResultItem
import app.tasks.AdManager
import settings.AppSettings
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import java.util.concurrent.CopyOnWriteArraySet

class VaultSelectTask(private val `owner`: VaultCopyDialog, private val action: Int) : Runnable {
  override fun run() {
    when (action) {
      0 -> {
        owner.errorCount = 0
        val pathList = ArrayList<ScanResultItem?>()
        // Copied into a new list so the loop walks a fixed snapshot; total counts null items too.
        pathList.addAll(owner.selectedItems)
        owner.total = pathList.size
        owner.mainHandler.post(VaultSelectTask(owner, 2))
        // When positive, the first debugConfig items throw before any move, e.g. 2 makes items 1
        // and 2 fail.
        val `debugConfig`: Int = if (RemoteConfig.getInstance().openDebug && !AppSettings.isDebugDisabled()) DebugConfig.getInstance().needFileErrorCount else 0
        pathList.forEachIndexed { index, item ->
          var `success`: Boolean = false
          try {
            if (`debugConfig` > 0 && owner.errorCount < `debugConfig`) {
              throw RuntimeException("debug errorCount -> ${owner.errorCount} -> ${`debugConfig`}")
            }
            // Taken per item, so the logged time covers only the move call.
            val `startTime`: Long = System.currentTimeMillis()
            // A null deleteOriginal counts as false, so the originals are kept.
            `success` = FileUtils.moveFile(item?.path, owner.targetFolder, owner.deleteOriginal == true)
            if (AdsSettings.getInstance().getLog()) {
              Logger2.debug(decodeText("", ""), "${item?.path} -> copy useTime -> ${System.currentTimeMillis() - `startTime`}")
            }
          } catch (e: Exception) {
            e.printStackTrace()
            // handleLoadError decides whether the failure ends the batch; if it does not, the item
            // counts as an error and the loop goes on.
            if (owner.handleLoadError(e, item?.path ?: "")) {
              owner.mainHandler.post(VaultSelectTask(owner, 3))
              // Returns from run because forEachIndexed is inline, so markFinished is skipped for
              // this batch.
              return
            }
          }
          if (!`success`) {
            owner.errorCount++
          }
          TimedDialog.throttle(owner.total)
          owner.sendProgress(index+1, owner.total)
        }
        owner.markFinished()
      }
      1 -> {
        val errorCount: Int = owner.errorCount
        val total: Int = owner.total
        val context: Context = owner.activity
        // Any success, even partial, takes this branch; an empty selection leaves both counts at
        // 0, so the failure branch runs.
        if (errorCount < total) {
          AdManager.getInstance(context).onTaskFinished()
          AppHelper.showWarningText(context, context.getString(R.string.ads_have_wait_secs))
          val z: String = decodeText("", "")
          // Types other than 1, 2, 3 and 8 log no type event.
          when (owner.vaultType) {
              2 -> EventLogger.logKeyed(owner.getContext(), z, z.plus(decodeText("", "")))
              1 -> EventLogger.logKeyed(owner.getContext(), z, z.plus(decodeText("", "")))
              3 -> EventLogger.logKeyed(owner.getContext(), z, z.plus(decodeText("", "")))
              8 -> EventLogger.logKeyed(owner.getContext(), z, z.plus(decodeText("", "")))
          }
          if (owner.deleteOriginal == true) {
            EventLogger.logKeyed(owner.getContext(), decodeText("", ""), decodeText("", ""))
          } else {
            EventLogger.logKeyed(owner.getContext(), decodeText("", ""), decodeText("", ""))
          }
        } else {
          AppHelper.showWarningText(context, context.getString(R.string.ads_ex_copy_file))
          EventLogger.logKeyed(owner.getContext(), decodeText("", ""), decodeText("", ""))
        }
        // List screens are refreshed and the select activity is finished only when a callback
        // exists; the dialog is dismissed either way.
        owner.callback?.let { cb ->
          val summary = SummaryHolder.summary
          val selectActivity = cb.target as VaultSelectActivity
          val vaultType: Int = selectActivity.mediaType
          for (listener in summary.listeners as HashSet<*>) {
            if (listener is VaultListActivity) {
              val listActivity = listener
              // Maps the media type to a tab index: 1 to 1, 2 to 0, 3 to 2, 8 to 3, any other type
              // to 0.
              val vaultTabType: Int = when (vaultType) {
                  1 -> 1
                  2 -> 0
                  3 -> 2
                  8 -> 3
                  else -> 0
              }
              // Reloads the matching fragment only when the activity resolves one for that tab.
              listActivity.resolveFragment(null, vaultTabType)?.loadItems(false)
            }
          }
          selectActivity.finish()
        }
        owner.dismiss()
      }
      2 -> {
        owner.progressText?.setText(AppHelper.buildSizeSpan(0, owner.total))
      }
      else -> {
        AppHelper.showDialogSafely(owner.activity, ActionDialog(owner.activity, null))
        EventLogger.logKeyed(owner.getContext(), decodeText("", ""), decodeText("", ""))
      }
    }
  }
}
