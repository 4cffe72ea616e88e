/*
 * Screen that offers to enhance a ScanResultItem passed in the intent. loadData reads the item,
 * sets up the sample image and the three click actions, and registers the activity for billing
 * changes, which arrive through onToggle. onResume restarts a job when either reload flag is set
 * and may show a banner. The stateSaved flag, together with the saved dialog state, decides
 * whether a recreated instance reopens the progress dialog and reattaches the rewarded ad
 * callback.
 */
package melbenex.photosrecovery.allrecovery.activity

import app.activity.actions.EnhanceAdClosedListener
import app.activity.actions.EnhanceAdShowJob
import app.activity.actions.EnhanceClickListener
import app.activity.actions.EnhanceConditionalShowJob
import app.analytics.FailureReporter
import app.analytics.FeatureGate
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import ads.display.FirstProviderController
import app.billing.BillingRepositoryHolder
import callbacks.ToggleListener
import com.gyf.immersionbar.ImmersionBar
import ads.model.BaseStorageActivity
import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.RemoteConfig
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.widget.AutoVerImageView
import launcher.Logger2 as FullScreenAdWrapper
import app.webmessage.TaggedHolder
import ads.AppAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ads2.Logger2
import app.storage.ScanResultItem
import restore.RestoreDialogCallback
import text.StringDecoder
import app.dialog.RecoveryProgressDialog
import app.dialog.ScanListener
import ads2.AppHelper

class EnhanceActivity : BaseStorageActivity(), ToggleListener {
    /**
     * Set true in onSaveInstanceState and false again in onRestoreInstanceState. While it is true,
     * onDestroy leaves the rewarded ad manager intact so a recreated instance can reattach its
     * callback.
     */
    var stateSaved = false
    /**
     * If either this flag or needsReload is true, onResume launches EnhanceAdShowJob.
     */
    var needsRefresh : Boolean  = false
    @JvmField
    var needsReload : Boolean  = false

    @JvmField
    val recoveryHelper  = TaggedHolder(4, false)

    @JvmField
    var adContainer : LinearLayout?  = null

    @JvmField
    var cachedState : ScanListener?  = null
    @JvmField
    var sourceItem : ScanResultItem?  = null
    /**
     * Cancelled in every onResume and onPause, so at most one such job from this instance runs,
     * and none runs while the screen is paused.
     */
    var resumeJob : Job?  = null
    var lastTimestamp  : Long = 0

    override fun getLayoutId(): Int {
        return  R.layout.activity_enhance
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
        // Get the item from the intent
        sourceItem = intent.getSerializableExtra(serializableExtraKey) as? ScanResultItem

        if (!nightMode) {
            AppHelper.postTextAnimation(
                findViewById<AppCompatTextView>(R.id.tv_enhance_title_adz),
                intArrayOf(resources.getColor(R.color.green_xx), resources.getColor(R.color.blue_adG))
            )
            AppHelper.postTextAnimation(
                findViewById<AppCompatTextView>(R.id.tv_enhance_description_adz),
                intArrayOf(resources.getColor(R.color.green_xx), resources.getColor(R.color.blue_adG))
            )
        }

        val imageView: AppCompatImageView = findViewById<AutoVerImageView>(R.id.enhance_sample_image)!!
        if (AppHelper.isAlternateStyle(this)) {
            imageView.setImageResource(R.mipmap.enhance_sample_alt)
        } else {
            imageView.setImageResource(R.mipmap.enhance_sample)
        }
        // Set up buttons
        findViewById<View>(R.id.enhance_close)!!.setOnClickListener(EnhanceClickListener(this, 0))
        findViewById<View>(R.id.enhance_start)!!.setOnClickListener(EnhanceClickListener(this, 1))

        val moreOptions = findViewById<LinearLayout>(R.id.enhance_more_options)!!
        val divider = findViewById<View>(R.id.view2_Ok_adz)!!

        // The divider is only ever made visible here, never hidden, so in other cases it keeps its
        // layout default.
        if(AppHelper.isAltVariant() || !FeatureGate.isOfflineModeEnabled(this) ) {
            divider.visibility = View.VISIBLE
        }
        if (!FeatureGate.isOfflineModeEnabled(this)) {
            moreOptions.visibility = View.GONE;
        } else {
            moreOptions.visibility = View.VISIBLE;
        }

        // Set up layout
        moreOptions?.setOnClickListener(EnhanceClickListener(this, 2))

        // Set up ad container
        adContainer = findViewById(R.id.ad_container_adz)
        BillingRepositoryHolder.repository.listeners.add(this)
    }

    override fun onSetupComplete() {
        FailureReporter.logEvent(this, StringDecoder.decodeText("", ""), StringDecoder.decodeText("", ""))
    }

    override fun onToggle(update: Boolean) {
        if(!paused && !AppHelper.isActivityGone(this)) {
            // The guard skips the job when a billing change arrives while the screen is paused or
            // already gone.
            lifecycleScope.launch(block = EnhanceConditionalShowJob(update, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After request 106 a VIP user gets the progress dialog with no callback. After request
        // 108 a VIP user leaves the screen.
        if (requestCode == 106) {
            if(BillingRepositoryHolder.repository.isVip()) {
                val item = sourceItem
                recoveryHelper.showDialogOnce(this, item, null)
            }

        } else if (requestCode == 108) {
            if (BillingRepositoryHolder.repository.isVip()) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The old job is cancelled before a new one starts, so repeated resumes do not stack jobs.
        resumeJob?.cancel(null)
        if (needsRefresh || needsReload) {
            resumeJob = lifecycleScope.launch(block = EnhanceAdShowJob(this, null) as suspend CoroutineScope.() -> Unit)
        }

        if (adContainer != null) {
            val placement = StringDecoder.decodeText("", "")
            val bannerEnabled = RemoteConfig.getInstance().enhanceBanner
            // The banner appears only when the gate check passes for this placement together with
            // the remote enhanceBanner value.
            if (FeatureGate.checkFlag(
                    this,
                    placement,
                    StringDecoder.decodeText("", ""),
                    bannerEnabled
                )
            ) {
                // Show banner ad
                val controller = FirstProviderController.INSTANCE
                // The callback router is registered with the controller before the banner is
                // requested.
                controller.forwardCallback(AdCallbackRouter(this, 15))
                controller.showBanner(this, adContainer, R.color.banner_bg)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        resumeJob?.cancel(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        FirstProviderController.INSTANCE.destroy(this)
        // Only when no state was saved, meaning no recreation is expected, are the rewarded ad
        // callback and the manager cleared.
        if (!stateSaved) {
            val manager = AppAds.rewardedAd
            manager.callback = null
            manager.clear()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores true only if the dialog exists and is showing. A null dialog stores false.
        outState.putBoolean(StringDecoder.decodeText("", ""), (recoveryHelper.webMessageBoundaryInterface as RecoveryProgressDialog?)?.isShowing == true)
        stateSaved = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        stateSaved = false
        if (savedInstanceState.getBoolean(StringDecoder.decodeText("", ""), false)) {
            // directRestore chooses between reopening the dialog plainly and reopening it with
            // refs. The refs are shared by RestoreDialogCallback and EnhanceAdClosedListener, so
            // both see the same result and flag.
            if (directRestore) {
                val item = sourceItem
                recoveryHelper.showDialogOnce(this, item, null)
            } else {
                val resultRef = kotlin.jvm.internal.Ref.ObjectRef<ScanResultItem>()
                val stateRef = kotlin.jvm.internal.Ref.BooleanRef()
                val item = sourceItem
                val callback = RestoreDialogCallback(resultRef, stateRef, this, 1)
                recoveryHelper.showDialogOnce(this, item, callback)
                AppAds.rewardedAd.callback = EnhanceAdClosedListener(this, resultRef, stateRef)
            }
        }
    }

    /**
     * Opens the save screen and dismisses the progress dialog only when both flags are true. Any
     * other combination does nothing.
     */
    fun startRecoveryIfReady(adState: ScanResultItem?, pendingResult: ScanResultItem?, skipVip: Boolean, processReward: Boolean) {
        if (skipVip && processReward) {
            defaultFactory.openSave(this, adState, pendingResult)
            AppHelper.dismissDialog(recoveryHelper.webMessageBoundaryInterface as RecoveryProgressDialog?)
        }
    }

    companion object {
        @JvmField
        val serializableExtraKey: String = StringDecoder.decodeText("", "")

        @JvmField
        val defaultFactory = FullScreenAdWrapper(21)

        /**
         * This flag lives in the companion, so it is shared by all instances and read in
         * onRestoreInstanceState.
         */
        @JvmField
        var directRestore = true

        /** An enhance is on its way; a second one waits. */
        @JvmField
        var isEnhancing = false
    }

    /** The page waits for an enhanced result. */
    var isProcessing = false
}
