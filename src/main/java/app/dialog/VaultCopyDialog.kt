/*
 * Moves the selected vault items on the dialog's own single worker thread and reports back on the
 * main thread. setUpContent starts VaultSelectTask action 0 on the executor, which sets total and
 * errorCount and drives the bar through sendProgress. onFinished posts action 1 to mainHandler,
 * which shows the outcome and dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.widget.TextView
import app.billing.BillingRepositoryHolder
import ads2.AppHelper
import app.storage.ScanResultItem
import app.tasks.ForwardingHandler
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity
import melbenex.photosrecovery.allrecovery.view.CustomProgressBar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class VaultCopyDialog(
  @JvmField
  val activity: VaultSelectActivity,
  @JvmField
  val vaultType: Int,
  @JvmField
  val selectedItems: List<ScanResultItem?>,
  @JvmField
  val targetFolder: String?,
  @JvmField
  val deleteOriginal: Boolean?,
  @JvmField
  val callback: ForwardingHandler?,
) : TimedDialog(activity) {
  @JvmField
  var progressText: TextView? = null


  /**
   * Written by the worker before the loop and read on the main thread by actions 1 and 2.
   */
  var total: Int = 0


  /**
   * Failed items in the current batch; reset to zero when action 0 starts.
   */
  var errorCount: Int = 0

  @JvmField
  var progressBar: CustomProgressBar? = null
  var titleText:TextView?=null
  /**
   * A single thread, so items are moved one at a time in selection order.
   */
  private val executor: ExecutorService = Executors.newSingleThreadExecutor()
  val mainHandler: Handler = Handler(Looper.getMainLooper())

  override fun isConfigured(): Boolean = false

  override fun updateProgress(current: Int) {
    progressBar?.progress = current
  }

  override fun showMessage(progress: Int, total: Int, message: SpannableString?) {
    // A supplied span wins; otherwise a size span is built from progress and total, e.g. 3 of 10.
    if (message != null) progressText?.setText(message) else progressText?.setText(AppHelper.buildSizeSpan(progress, total))
  }

  override val layoutResId: Int get() = R.layout.dialog_hide_tip

  override fun initViews() {}

  override fun setUpContent() {
    super.setUpContent()
    executor.execute(VaultSelectTask(this, 0))
  }

  override fun onFinished() {
    mainHandler.post(VaultSelectTask(this, 1))
  }

  override fun initViews2() {
    // Read each time the views are set up, so the premium flag follows the current purchase state.
    premium = BillingRepositoryHolder.repository.isPurchased()
     progressText = findViewById<TextView?>(R.id.tvInfo)
     progressBar = findViewById<CustomProgressBar?>(R.id.pData)
     titleText=findViewById<TextView?>(R.id.btContinue)
     val i_tv_appUpdate=findViewById<TextView>(R.id.tv_no)
    titleText?.setText(context.getString(R.string.photorecovery_copy))
    val tipView = findViewById<TextView?>(R.id.tv_no)
    val string: SpannableString = AppHelper.getStringWithIcon(R.string.ads_in_copying, context)
    tipView?.setText(string)
  }
}
