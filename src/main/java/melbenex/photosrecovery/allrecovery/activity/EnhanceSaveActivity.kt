/*
 * Save screen that compares an enhanced image with its original. loadData reads both items from
 * the intent and finishes at once if either path is missing. Saving goes through
 * checkStorageAndRecover or startPurchaseFlow: VIP users go straight to launchRecoveryJob, while
 * others pass an interstitial or the billing page, whose result with code 107 returns through
 * onActivityResult. Billing changes reach onToggle, and each onResume recomputes visibility and
 * the banner. stateSaved decides whether onDestroy releases the shared interstitial manager.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.activity.actions.DelayedExitPromptCoroutine
import app.activity.actions.EnhanceSaveActions
import app.activity.actions.EnhanceSaveCallback
import app.activity.actions.EnhanceSaveClickListener
import app.activity.actions.EnhanceSaveFlowTask
import actions.SaveResultTask
import app.identity.AdConfig2
import app.analytics.FailureReporter
import app.analytics.FeatureGate
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.datastore.preferences.protobuf.g0_2
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import ads.display.SecondProviderController
import app.billing.BillingRepositoryHolder
import callbacks.ToggleListener
import com.gyf.immersionbar.ImmersionBar
import ads.model.BaseStorageActivity
import app.config.RemoteConfig
import app.dialogs.PanelDialog
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.billing.AdjustBillingActivity
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity
import melbenex.photosrecovery.allrecovery.view.beta.photocompareviewlib.NewResultPhotoCompareView
import interstitial.SaveInterstitialManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launcher.Logger2
import app.storage.ScanResultItem
import text.StringDecoder
import ui.ActivityAction
import ui.SaveErrorHandler
import app.dialog.ScanListener
import ads2.AppHelper
import java.io.File

class EnhanceSaveActivity : BaseStorageActivity(), ToggleListener {
    /**
     * Set true in onSaveInstanceState and false again on restore. While it is true, onDestroy
     * keeps SaveInterstitialManager so the recreated screen can reattach its callback.
     */
    var stateSaved : Boolean = false
    var compareView : NewResultPhotoCompareView? = null
    @JvmField
    var compareDialog : PanelDialog? = null
    @JvmField
    var needsRefresh : Boolean  = false
    var needsReload : Boolean  = false

    @JvmField
    var adContainer : LinearLayout? = null
    var moreOptionsView : LinearLayout? = null
    var divider : View? = null

    var statusText : TextView? = null
    var hintText : TextView? = null
    /**
     * Holds the VIP state last used to load images. updateViewVisibility compares it with the
     * current state to detect a change.
     */
    var premiumState : Boolean? = false

    /**
     * The enhanced result, passed first to the compare view.
     */
    var enhancedItem : ScanResultItem? = null
    /**
     * The original image, passed second to the compare view.
     */
    var originalItem : ScanResultItem? = null

    var resumeJob : Job? = null
    @JvmField
    var cachedState : ScanListener? = null
    @JvmField
    var lastTimestamp  : Long = 0
    @JvmField
    var isWaitingForReward = false

    override fun getLayoutId(): Int {
        return R.layout.activity_enhance_save
    }

    override fun setupImmersionBar(immersionBar: ImmersionBar?) {
        if (ImmersionBar.hasNavigationBar(this) && immersionBar != null) {
            immersionBar.transparentNavigationBar();
        }
        if (immersionBar != null) {
            immersionBar.titleBar(R.id.toolBar_adz)
            immersionBar.navigationBarColor(R.color.colorBackground)
            immersionBar.fullScreen(true)
            immersionBar.statusBarDarkFont(!nightMode)
            immersionBar.init()
        }
    }

    override fun initViews() {
        // Views initialized in loadData
    }

    override fun loadData() {
        // Get the items from the intent
        enhancedItem = intent.getSerializableExtra(serializableExtraKey) as? ScanResultItem
        originalItem = intent.getSerializableExtra(originalExtraKey) as? ScanResultItem

        val repository = BillingRepositoryHolder.repository
        premiumState = repository.isVip()
        val view = findViewById<NewResultPhotoCompareView>(R.id.enhance_compare_view)
        compareView = view
        view?.setErrorListener(EnhanceSaveActions(this, 0))

        // A missing or empty path on either item closes the screen. The early return also skips
        // the button setup and the billing listener registration.
        if (!setImages()) {
            finish()
            return
        }

        val titleView: AppCompatTextView? = findViewById(R.id.tv_start_recover_error_adz)
        val subtitleView: AppCompatTextView? = findViewById(R.id.tv_error_recover_error_adz)
         if (!nightMode) {
            titleView?.let { AppHelper.postTextAnimation(
                it,
                intArrayOf(resources.getColor(R.color.green_xx), resources.getColor(R.color.blue_adG))
            ) }
             subtitleView?.let { AppHelper.postTextAnimation(
                 it,
                 intArrayOf(resources.getColor(R.color.green_xx), resources.getColor(R.color.blue_adG))
             ) }
        }

        findViewById<View>(R.id.enhance_close)!!.setOnClickListener(EnhanceSaveClickListener(this, 0))

        findViewById<View>(R.id.enhance_save_button)!!.setOnClickListener(EnhanceSaveClickListener(this, 1))

        moreOptionsView = findViewById<LinearLayout>(R.id.enhance_save_more_options)
        divider = findViewById<View>(R.id.view2_Ok_adz)

        moreOptionsView?.setOnClickListener(EnhanceSaveClickListener(this, 2))

        // Set up ad container
        adContainer = findViewById<LinearLayout>(R.id.ad_container_adz)
        statusText = findViewById<TextView>(R.id.enhance_save_status)
        hintText = findViewById<TextView>(R.id.enhance_save_hint)
        repository.listeners.add(this)
        updateViewVisibility()
    }

    override fun onSetupComplete() {
        // Track analytics
        if (BillingRepositoryHolder.repository.isVip()) {
            FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
        } else {
            FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
        }
    }

    override fun onToggle(update: Boolean) {
        // Runs on every billing change, whatever its value and whether or not the screen is
        // paused.
        lifecycleScope.launch(block = DelayedExitPromptCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 107 is the request code that startPurchaseFlow passes to both billing pages. Recovery
        // starts only if the user is VIP on return.
        if (requestCode == 107) {
            if(BillingRepositoryHolder.repository.isVip()) {
                launchRecoveryJob()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeJob?.cancel(null)
        if (needsRefresh || needsReload) {
            resumeJob = lifecycleScope.launch { EnhanceSaveFlowTask(this@EnhanceSaveActivity)() }
        }

        // Visibility and the banner are recomputed on every resume, so a VIP change made on
        // another screen shows up here.
        updateViewVisibility()
        updateBannerAd()
    }

    override fun onPause() {
        super.onPause()
        resumeJob?.cancel(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        SecondProviderController.INSTANCE.destroy(this)

        // Releases the shared interstitial manager only when no state was saved, so recreation
        // keeps it.
        if (!stateSaved) {
            val manager = SaveInterstitialManager.instance
            manager.callback = null
            manager.release()
        }

    }

    override fun onCreate(bundle : Bundle?) {
        // Block screenshots unless both switches allow them
        if (!AdConfig2.getInstance().screenCaptureAllowed || !app.ads.callbacks.RemoteConfig.getInstance().enhanceScreen) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE. It is set on the window before
            // super.onCreate runs.
            window?.setFlags(8192, 8192)
        }
        super.onCreate(bundle)
        // Back presses go to ActivityAction with code 7 instead of the default finish.
        onBackPressedDispatcher.addCallback(this) { ActivityAction(this@EnhanceSaveActivity, 7).invoke(this) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        stateSaved = false
        val manager = SaveInterstitialManager.instance
        // The callback is reattached only if an interstitial is still loaded.
        if (manager.isLoaded() ) {
            manager.callback = EnhanceSaveCallback(this, 2)
        }

    }

    /**
     * Returns true whenever both paths are non-empty, even when compareView is null and nothing is
     * drawn.
     */
    fun setImages() : Boolean{
        val resultPath = this.enhancedItem?.path
        val originalPath = this.originalItem?.path

        return if (!resultPath.isNullOrEmpty() && !originalPath.isNullOrEmpty()) {
            compareView?.setImages(File(resultPath), File(originalPath))
            true
        } else {
            false
        }
    }

    /**
     * Returns early while the previous panel is showing, so repeated taps do not stack dialogs.
     * Otherwise a new PanelDialog replaces the stored one, with actions 1, 2 and 3 for confirm,
     * skip and dismiss.
     */
    fun showCompareDialog() {
        val dialog = compareDialog
        if ((AppHelper.isDialogShowing(dialog))) {
            return
        }

        val panel = PanelDialog(this)
        compareDialog = panel
        val confirmAction =  EnhanceSaveActions(this, 1)
        val skipAction = EnhanceSaveActions(this, 2)
        val dismissAction = EnhanceSaveActions(this,3)
        panel.onConfirm = confirmAction
        panel.onSkip = skipAction
        panel.onDismiss = dismissAction
        AppHelper.showDialog(this, panel)
    }

    /**
     * VIP users recover at once. Everyone else is sent to one of two billing pages by variant, and
     * onActivityResult continues after the page returns.
     */
    fun startPurchaseFlow() {
        FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), FailureReporter.withSubSuffix(
            StringDecoder.decodeText("", "")
        ))
        if (BillingRepositoryHolder.repository.isVip()) {
            launchRecoveryJob()
        } else {
            if (!AppHelper.isAltVariant()) {
                NewBillingPageActivity.start(107, this, "",  true, false)
            } else {
                AdjustBillingActivity.start(107, this, "", true, false)
            }

        }
    }

    fun checkStorageAndRecover() {
        FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), FailureReporter.withSubSuffix(
            StringDecoder.decodeText("", "")
        ))

        // When g0_2.m(this) returns false, the failure is reported with a toast and nothing is
        // saved.
        if (!g0_2.m(this)) {
            FailureReporter.reportFailedType(this, StringDecoder.decodeText("", ""))
            AppHelper.showToast(this, this.getString(R.string.enhance_failed))

        } else {
            // Non-VIP users with export enabled see the interstitial first: it is shown at once if
            // loaded, otherwise loaded and then shown. EnhanceSaveCallback with code 1 handles
            // what follows.
            if (FeatureGate.isExportEnabled(this) && !BillingRepositoryHolder.repository.isVip()) {
                val manager = SaveInterstitialManager.instance
                manager.callback = EnhanceSaveCallback(this,1)
                if (manager.isLoaded()) {
                    manager.show(this)
                } else {
                    manager.loadAndShow(this)
                }
            } else {
                launchRecoveryJob()
            }
        }

    }

    fun updateBannerAd() {
        if (adContainer != null) {
            val placement = StringDecoder.decodeText("", "")
            val bannerEnabled = app.ads.callbacks.RemoteConfig.getInstance().enhanceSaveBanner
            // The banner appears only when the gate check passes for this placement together with
            // the remote enhanceSaveBanner value. Its callback is set before the show call.
            if (FeatureGate.checkFlag(
                    this,
                    placement,
                    StringDecoder.decodeText("", ""),
                    bannerEnabled
                )
            ) {
                // Show banner ad
                val controller = SecondProviderController.INSTANCE
                controller.forwardCallback(EnhanceSaveCallback( this,0))
                controller.showBanner(this, adContainer, R.color.banner_bg)
            }
        }
    }

    /**
     * VIP users see the premium status with hint, divider and more options hidden. For others the
     * divider is hidden only in the default variant with export enabled; for example, the
     * alternate variant always shows it. More options follows the export gate.
     */
    fun updateViewVisibility() {
        val repository = BillingRepositoryHolder.repository
        if ((repository.isVip() )) {
            moreOptionsView?.visibility  = View.GONE
            statusText?.text = this.resources.getString(R.string.enhance_status_premium)
            hintText?.visibility  = View.GONE
            divider?.visibility  = View.GONE

        } else {
            val hint = hintText
            val label = this.resources.getString(R.string.enhance_save_status)
            statusText?.text  = label
            hint?.visibility   = View.VISIBLE
            if (!AppHelper.isAltVariant() && FeatureGate.isExportEnabled(this)) {
              divider?.visibility    = View.GONE
            } else {
                divider?.visibility  = View.VISIBLE
            }
            if (!FeatureGate.isExportEnabled(this)) {
                moreOptionsView?.visibility  = View.GONE
            } else {
                moreOptionsView?.visibility   = View.VISIBLE
            }
        }

        // Reload the compared images when the premium state changed
        if (repository.isVip() != premiumState) {
            // For example, a purchase made while the screen is open turns isVip true against a
            // stored false, so the images are set again once.
            premiumState = repository.isVip()
            setImages()
        }

    }

    fun launchRecoveryJob() {
        // Runs SaveResultTask on the main dispatcher with SaveErrorHandler added to the coroutine
        // context.
        lifecycleScope.launch(Dispatchers.Main + SaveErrorHandler(this), block = { SaveResultTask(this@EnhanceSaveActivity, null)() })
    }

    companion object {
        @JvmField
        val serializableExtraKey: String = StringDecoder.decodeText("", "")

        @JvmField
        val originalExtraKey: String = StringDecoder.decodeText("", "")

        @JvmField
        val launcher = Logger2(21)

        /**
         * The same Logger2 instance as launcher, reachable under a second name.
         */
        @JvmField
        val logger = launcher
    }
}
