/*
 * Runs one step of a copy batch for a ScanProgressDialog, chosen by the action code, so one
 * Runnable type serves both the worker thread and the main-thread handler. Action 0 walks the
 * owner's paths and moves each one to owner.tag through FileUtils.moveFile. It counts failures in
 * owner.errorCount and reports progress, and it posts action 2 first to show the starting counter.
 * On an error that ends the batch it posts action 3 instead of finishing. Action 1 reads the final
 * counts to pick a message and closes the dialog, and any other code swaps the dialog for an error
 * ActionDialog.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.config.RemoteConfig
import ads2.AppHelper
import app.ads.callbacks.RemoteConfig as DebugConfig
import app.filelist2.VaultFileFragment
import app.scan2.FileUtils
import app.storage.ScanResultItem
import app.ui.AppContextHolder
import settings.AppSettings
import melbenex.photosrecovery.allrecovery.R
import app.platform2.MediaFileUtils
import java.io.File
import java.io.FileNotFoundException

class FileCopyTask(private val `owner`: ScanProgressDialog, private val action: Int) : Runnable {
  override fun run() {
    when (action) {
      0 -> {
        // Taken once before the loop, so the 1500 ms minimum below is measured from the start of
        // the batch, not from the failing file.
        val `startTime`: Long = System.currentTimeMillis()
        owner.errorCount = 0
        val pathList: MutableList<String?> = ArrayList<String?>()
        // A null item, or one without a path, still adds a null slot, so total counts every
        // selected entry.
        owner.paths?.forEach { item ->
          pathList.add((item as ScanResultItem?)?.path)
        }
        owner.total = pathList.size
        val host:Handler= owner.mainHandler
        // Posted to the main handler because views may only be touched on the UI thread; action 2
        // sets the zero-of-total text.
        host?.post(FileCopyTask(owner, 2))
        // Non-zero only when remote debugging is on and not disabled in settings; then the first
        // debugConfig files are forced to fail, e.g. 3 makes files 1 to 3 throw and count as
        // errors.
        val `debugConfig`: Int = if (RemoteConfig.getInstance().openDebug && !AppSettings.isDebugDisabled()) DebugConfig.getInstance().needFileErrorCount else 0
        pathList.forEachIndexed { index, item ->
          var `success`: Boolean = false
          try {
            if (`debugConfig` > 0 && owner.errorCount < `debugConfig`) {
              throw RuntimeException("debug errorCount -> ${owner.errorCount} -> ${`debugConfig`}")
            }

            `success` = FileUtils.moveFile(item, owner.tag, false)
          } catch (e: Exception) {
            e.printStackTrace()
            val message: String? = e.message
            // The whole batch stops when the file is gone or storage is running low.
            var `shouldRetry`: Boolean = false
            if (e is FileNotFoundException && !TextUtils.isEmpty(message) && message?.contains(AppHelper.decodeText("", "")) == true) {
              `shouldRetry` = true
            } else {
              // Bytes are divided twice by the size base, e.g. if the base is 1024 a
              // 52,428,800-byte file gives 50.0.
              val `fileSize`: Float = (File(item!!).length() / MediaFileUtils.getSizeBase() / MediaFileUtils.getSizeBase()).toFloat()
              val `needSize`: Int = FeatureGate.getLimitValue(AppContextHolder.getAppContext())
              val `avaSize`: Float = AppHelper.getAvailableStorageGb()
              // Stops when free space is under the file size plus a margin of 20, or under the
              // gated minimum; e.g. 60.0 free against a 50.0 file stops because 60 < 70.
              if (`avaSize` < `fileSize` + 20.0f || `needSize` > `avaSize`) {
                `shouldRetry` = true
              }
            }
            if (`shouldRetry`) {
              `success` = false
              // Pads the run to at least 1500 ms since startTime, e.g. a failure after 400 ms
              // sleeps 1100 ms before the error dialog is posted.
              val `timeLeft`: Long = 1500 - (System.currentTimeMillis() - `startTime`)
              if (`timeLeft` > 0) {
                try {
                  Thread.sleep(`timeLeft`)
                } catch (_: Exception) {}
              }
              host.post(FileCopyTask(owner, 3))
              // Returns from run, not just the lambda, because forEachIndexed is inline;
              // markFinished is skipped and only action 3 follows.
              return
            }
          }
          if (!`success`) {
            owner.errorCount++
          }
          // Paces the loop by batch size, then reports index+1 so the last file reports total of
          // total.
          TimedDialog.throttle(owner.total)
          owner.sendProgress(index+1, owner.total)
        }
        // Reached only after every path was attempted, so errorCount and total are final here.
        owner.markFinished()
      }
      1 -> {
        val errorCount: Int = owner.errorCount
        val total: Int = owner.total
        val context: Context = owner.host
        // Three outcomes: no errors, partial success with copied and failed counts, or every file
        // failed.
        if (errorCount == 0) {
          AppHelper.showSuccessIconToast(context, context.getString(R.string.ads_copy_files_success))
          owner.logNotice()
        } else if (errorCount < total) {
          // The copied count comes first, e.g. 10 files with 3 errors show 7 and 3.
          val string: String = context.getString(R.string.ads_copy_apps_finish, "${total - errorCount}", "${owner.errorCount}")
          AppHelper.showSuccessIconToast(context, string)
          owner.logNotice()
        } else {
          AppHelper.showWarningText(context, context.getString(R.string.ads_ex_copy_file))
          if (owner.quiet) {
            EventLogger.logKeyed(owner.getContext(), AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
          } else {
            EventLogger.logKeyed(owner.getContext(), AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
          }
        }
        // Clears the selection in the fragment behind the listener before the dialog closes.
        owner.listener?.let { (it.target as VaultFileFragment).updateSelection(false) }
        owner.dismiss()
      }
      2 -> {
        owner.messageView?.setText(AppHelper.buildSizeSpan(0, owner.total))
      }
      else -> {
        val context: Context = owner.host
        AppHelper.dismissDialogSafely(owner)
        // The progress dialog is dismissed first, then an ActionDialog with the copy-failure text
        // is shown on the same host.
        AppHelper.showDialogSafely(owner.host, ActionDialog(context, context.getString(R.string.ads_ex_copy_file)))
        owner.logNotice()
      }
    }
  }
}
