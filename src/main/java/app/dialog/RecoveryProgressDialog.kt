/*
 * Shows percent progress for an enhance task that runs in the activity's lifecycleScope, then
 * hands the result on through a ButtonActionRunnable. setUpContent marks the dialog active and
 * starts EnhanceCoroutine on the main dispatcher with ErrorCallback, keeping the Job in
 * pendingTask so dismiss can cancel it. runStep moves the bar and the text, and onTaskFinished
 * keeps the dialog on screen for a minimum time. finishTask, the back button and scheduleDismiss
 * all lead to onCopyFinished, which either reports an unsupported format or passes resultItem to
 * the callback.
 */
package app.dialog

import android.text.SpannableString
import android.widget.TextView
import java.io.File
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import app.billing.BillingRepositoryHolder
import ads2.AppHelper
import app.enhance.EnhanceSaveLauncher
import app.storage.ScanResultItem
import app.webmessage.TaggedHolder
import app.work.ButtonActionRunnable
import com.airbnb.lottie.LottieAnimationView
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

class RecoveryProgressDialog(
    private val activityContext: AppCompatActivity,
    private val itemHolder: ScanResultItem,
    private val callbacks: ButtonActionRunnable?,
) : TimedDialog(activityContext) {
    /**
     * host, activity and item repeat the constructor values as plain fields that Java can read.
     */
    @JvmField val host: AppCompatActivity = activityContext
    @JvmField val activity: AppCompatActivity = activityContext
    @JvmField val item: ScanResultItem = itemHolder
    @JvmField var actionDialog: ActionDialog? = null
    /**
     * Set true in setUpContent and false in onCopyFinished; scheduleDismiss posts nothing while it
     * is false.
     */
    @JvmField var active = false
    @JvmField var enhanced = false
    /**
     * The task's output; onCopyFinished treats null or an empty path as an unsupported format.
     */
    @JvmField var resultItem: ScanResultItem? = null
    private var progressText: TextView? = null
    @JvmField var progressBar: CustomProgressBar? = null
    @JvmField var pendingTask: Job? = null
    @JvmField var failed = false

    /**
     * Denominator for the percent text; totalCount mirrors it.
     */
    @JvmField val maxSteps = 100

    companion object {
        @JvmStatic
        suspend fun runStep(dialog: RecoveryProgressDialog, step: Int) {
            // Switches to Main because views may only change on the UI thread, so callers may run
            // on any dispatcher; step 50 of 100 shows 50%.
            withContext(Dispatchers.Main) {
                dialog.progressBar?.progress = step
                dialog.progressText?.setText(dialog.formatPercent(step, dialog.maxSteps))
            }
        }
    }

    // Keeps the dialog visible for at least one second after launchTime.
    suspend fun onTaskFinished(launchTime: Long) {
        val elapsed = System.currentTimeMillis() - launchTime
        // A negative elapsed time, or one of a second or more, skips the wait; 300 ms elapsed
        // waits 700 ms.
        if (elapsed in 0L..<1000L) {
            delay(1000 - elapsed)
        }
    }

    private fun formatPercent(current: Int, total: Int): String {
        // A zero or negative total returns a fixed text instead of dividing by zero; otherwise the
        // percent is an integer, e.g. 37 of 120 gives 3700/120 = 30%.
        return if (total <= 0) AppHelper.decodeText("", "")
        else "${(current * 100) / total}%"
    }

    // The enhanced file is kept, then the dialog closes
    fun onEnhanceSuccess(result: ScanResultItem, file: File) {
        @Suppress("UNCHECKED_CAST")
        host.lifecycleScope.launch(block = EnhanceFileJob(this, result, file, null) as suspend CoroutineScope.() -> Unit)
    }

    fun finishTask() = onCopyFinished(this)

    private fun onCopyFinished(dialog: RecoveryProgressDialog) {
        // Cleared first so a later scheduleDismiss call does nothing.
        dialog.active = false
        AppHelper.dismissDialogSafely(dialog.actionDialog)
        val item = dialog.resultItem
        val callback = dialog.callbacks
        if (item == null || item.path.isNullOrEmpty()) {
            if (callback != null) {
                // Without a result, the dialog held by the callback is dismissed and a toast
                // reports the unsupported format; an EnhanceActivity of a paying user also closes.
                AppHelper.dismissDialogSafely((callback.dialogHolder as TaggedHolder).target as RecoveryProgressDialog?)
                val ctx = callback.activity as AppCompatActivity
                AppHelper.showInfoIconToast(ctx, ctx.getString(R.string.not_support_format))
                if (ctx is EnhanceActivity && BillingRepositoryHolder.repository.isPurchased()) {
                    ctx.finish()
                }
            }
            return
        }
        // Reached only with a non-empty result path.
        dialog.markFinished()
        val finishedItem = dialog.resultItem
        if (finishedItem != null && callback != null) {
            @Suppress("UNCHECKED_CAST")
            val cb = callback.onResult as ((ScanResultItem) -> Unit)?
            if (cb != null) {
                // A caller-supplied onResult consumes the item and ends here, so the save screen
                // is not opened and the held dialog is not dismissed on this path.
                cb.invoke(finishedItem)
                return
            }
            // Without onResult, the save screen opens with the source and the result, and then the
            // held dialog is dismissed.
            EnhanceSaveLauncher.start(
                callback.activity as AppCompatActivity,
                callback.sourceItem as ScanResultItem,
                finishedItem
            )
            AppHelper.dismissDialogSafely((callback.dialogHolder as TaggedHolder).target as RecoveryProgressDialog?)
        }
    }

    override fun updateProgress(progress: Int) {}

    override val layoutResId: Int get() = R.layout.dialog_enhance_lifecycle

    override fun initViews() {}

    override fun setUpContent() {
        super.setUpContent()
        // Back press runs the same finish path as completion instead of a plain dismissal.
        onBackPressedDispatcher.addCallback {
            onCopyFinished(this@RecoveryProgressDialog)
        }
        active = true
        @Suppress("UNCHECKED_CAST")
        pendingTask = activityContext.lifecycleScope.launch(Dispatchers.Main + ErrorCallback(this),
            block = EnhanceCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onFinished() {}

    override fun initViews2() {
        progressText = findViewById(R.id.tv_progress)
        progressBar = findViewById(R.id.progress_bar)
        (progressText)?.setText(formatPercent(0, maxSteps))
        val animationView = findViewById<LottieAnimationView>(R.id.animation_view)
    }

    override fun showMessage(progress: Int, total: Int, spannable: SpannableString?) {
        progressText?.setText(formatPercent(progress, total))
    }

    fun scheduleDismiss() {
        if (!active) return
        if (AppHelper.isAnyDialogShowing(this@RecoveryProgressDialog.actionDialog)) return
        // Finishes 800 ms later on the window's decor view; skipped when AppHelper reports
        // actionDialog as showing.
        window?.decorView?.postDelayed({ finishTask() }, 800L)
    }

    override fun dismiss() {
        super.dismiss()
        // Cancels a running enhance job so it stops updating a closed dialog.
        if (pendingTask?.isActive == true) {
            pendingTask?.cancel(null)
        }
    }

    /** Steps of the progress bar, as the progress updates count them. */
    @JvmField
    val totalCount = maxSteps

    /** Timer of the timed progress, while one runs. */
    @JvmField
    var countDownTimer: android.os.CountDownTimer? = null
}
