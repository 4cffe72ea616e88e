/*
 * A scan progress dialog built on TimedDialog: setUpContent hands FileCopyTask 0 to a
 * single-thread executor, and onFinished posts FileCopyTask 1 to the main looper so the closing
 * step runs on the UI thread. The progress hooks updateProgress and showMessage write into views
 * that initViews2 looks up, and quiet suppresses the event that logNotice would record.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.widget.TextView
import app.analytics.EventLogger
import androidx.appcompat.app.AppCompatActivity
import app.billing.BillingRepositoryHolder
import ads2.AppHelper
import app.tasks.TaggedHolder
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanProgressDialog(val host: AppCompatActivity, val quiet: Boolean, val paths: ArrayList<*>?, val tag: String?, val listener: TaggedHolder?) : TimedDialog(host) {
    var progressBar: CustomProgressBar? = null
    var titleView: TextView? = null
    var hintView: TextView? = null
    var messageView: TextView? = null
    var progress = 0
    var total = 0
    var errorCount = 0
    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun isConfigured(): Boolean = false

    override val layoutResId: Int get() = R.layout.g0

    override fun updateProgress(value: Int) {
        progressBar?.progress = value
    }

    override fun showMessage(current: Int, count: Int, text: SpannableString?) {
        if (text != null) {
            messageView?.text = text
        } else {
            // Without supplied text, the line falls back to the formatted current and count pair.
            messageView?.text = AppHelper.formatProgress(current, count)
        }
    }

    fun logNotice() {
        if (!quiet) {
            EventLogger.logKeyed(context, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""))
        }
    }

    override fun initViews2() {
        // Premium state is read from billing whenever the views are set up.
        premium = BillingRepositoryHolder.repository.isPremium()
        messageView = findViewById(R.id.aov)
        progressBar = findViewById(R.id.grc)
        titleView = findViewById(R.id.gm8)
        hintView = findViewById(R.id.fhu)
        titleView?.text = context.getString(R.string.scan_progress_title)
        val hint = AppHelper.getStringWithIcon(R.string.scan_progress_hint, context)
        hintView?.text = hint
    }

    override fun onFinished() {
        mainHandler.post(FileCopyTask(this, 1))
    }

    override fun initViews() {
    }

    override fun setUpContent() {
        // super runs first so the base setup completes before the background task is queued.
        super.setUpContent()
        // The scan work itself runs on the single background thread
        executor.execute(FileCopyTask(this, 0))
    }
}
