/*
 * Runs a screen that first shows a scanning animation and then either a result layout or a
 * hand-off to subclass code, with native and interstitial ads placed around both phases.
 * Subclasses supply the texts, the icon and the scan type, and implement the hooks onTimerStarted,
 * onTimeout and onScanStop, which this class calls from the lifecycle. Control goes from
 * initViews, which binds views, to loadData, which picks a minimum scan time and starts the timer,
 * and then to onScanComplete, which moves state from 1 to 2. state and resultCode are saved and
 * restored so a recreated screen resumes the same phase, and ads from the provider instances are
 * destroyed in finish and onDestroy.
 */
package app.scan.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ads.FallbackUserIdProvider
import ads.SecondaryUserIdProvider
import ads.model.BaseStorageActivity
import ads2.AppHelper
import ads2.ClickGuard
import ads2.Logger2
import app.analytics.FeatureGate
import app.analytics.JunkStats
import app.cleanup.ScanHolder
import app.config.RemoteConfig
import app.core.CoreUtils
import app.selmevio.SwitchTask
import app.billing.BillingRepositoryHolder
import app.integrity.SignatureGuard
import app.integrity.IntegrityChecker
import app.scan2.ResultNavigator
import app.ads.flow.AdFlow
import app.identity.AdConfig2
import app.util.CodecStringBuilder
import app.ui.support.ActivityTracker
import app.work.openPermissionSettings
import app.ads.callback.ScanResultAdListener
import androidx.appcompat.app.AlertDialog
import picker.YearSelectListener
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.ui.act.scanning.CommonFileScanningActivity
import melbenex.photosrecovery.allrecovery.view.CircleProgressBar
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseScanResultActivity : BaseStorageActivity(), View.OnClickListener, ScanResultAdListener {
    private lateinit var adContainer: LinearLayout
    private lateinit var backButton: AppCompatImageView
    /**
     * Last duration measured by isTimedOut; it changes only when that method runs.
     */
    private var elapsedTime: Long = 0
    /**
     * Set in finish so that onDestroy does not call onScanStop a second time.
     */
    private var finishing: Boolean = false
    private lateinit var headerText: TextView
    private lateinit var iconImage: ImageView
    @JvmField
    var messageView: TextView? = null
    /**
     * Becomes true only when showAdThenProceed shows the pending ad through the secondary
     * provider; finish then destroys that provider's ad.
     */
    private var launchedScanner: Boolean = false
    val maxProgress: Int = 100
    private var pendingRequest: AlertDialog? = null
    lateinit var progressBar: CircleProgressBar
    private lateinit var resultLayout: ConstraintLayout
    /**
     * -1 until onScanComplete runs; 0 or less means nothing was found and the result layout is
     * shown, while above 0 the subclass takes over through onTimeout.
     */
    private var resultCode: Int = -1
    private lateinit var scanningLayout: ConstraintLayout
    var startTime: Long = 0
    /**
     * 1 while scanning and 2 after onScanComplete; it is persisted across recreation under the
     * same key in save and restore.
     */
    private var state: Int = 1
    private lateinit var statusText: TextView
    private var summaryText: TextView? = null
    /**
     * Minimum scan duration in milliseconds; loadData replaces this default unless it returns
     * early.
     */
    private var timeoutMillis: Long = 5000
    private var titleText: TextView? = null
    @JvmField
    protected var scanType: Int = 0
    private val timerRunning = AtomicBoolean(false)
    /**
     * Every callback posted here is removed in onDestroy, including the delayed SwitchTask from
     * onResume.
     */
    val handler = Handler()
    /**
     * buildIconTitle appends this and places its image spans at offsets counted from its start.
     */
    private val separator = CoreUtils.decodeText("", "")


    abstract fun getStatusText(): String
    abstract fun getIconResId(): Int
    abstract fun getHeaderText(): String
    abstract fun getResultTitle(): SpannableString
    abstract fun getResultSummary(): SpannableString
    abstract fun getScanType(): Int
    abstract fun isAdEnabled(): Boolean
    abstract fun onTimerStarted()
    abstract fun onTimeout()
    abstract fun onScanStop(completed: Boolean)

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        scanType = getScanType()
        // The shared scan controller gets the same type as this screen, so both sides work on one
        // kind of media.
        ScanHolder.scanController.scanType = scanType


        // The non-null assertions make a layout without these ids fail at once; summaryText,
        // messageView and titleText stay nullable but are dereferenced with !! later.
        scanningLayout = findViewById<ConstraintLayout>(R.id.layoutFileHint)!!
        resultLayout = findViewById<ConstraintLayout>(R.id.layoutFileQualityResult)!!

        iconImage = findViewById<ImageView>(R.id.img_dashboard_junk_trash)!!
        summaryText = findViewById(R.id.tv_title_result)
        adContainer = findViewById<LinearLayout>(R.id.native_ad_container)!!
        progressBar = findViewById<CircleProgressBar>(R.id.cpb)!!
        headerText = findViewById<TextView>(R.id.nav_tv_speed)!!
        messageView = findViewById(R.id.tv_speed_size)
        titleText = findViewById(R.id.tv_speed_des)
        statusText = findViewById<TextView>(R.id.tv_info)!!
        backButton = findViewById<AppCompatImageView>(R.id.iv_result_background)!!
        // If a subclass getter throws, the trace is printed and the remaining views keep their
        // layout defaults.
        try {
            statusText.text = this.getStatusText()
            iconImage.setImageResource(getIconResId())
            headerText.text = getHeaderText()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    final override fun getLayoutId(): Int = R.layout.layout_scanning_animation

    override fun loadData() {
        backButton.setOnClickListener(this)
        // When this returns true, loadData stops, so neither the timeout nor the timer is set.
        if (AppHelper.launchMainIfStorageGranted(this)) {
            return
        }
        // VIP users get 0, meaning no minimum; debug mode uses scanningMinTime in seconds, so 3
        // gives 3000 ms; otherwise a config int with default 5 gives 5000 ms.
        timeoutMillis = if (BillingRepositoryHolder.repository.isVip()) {
            0
        } else if (RemoteConfig.getInstance().openDebug) {
            val minTime = RemoteConfig.getInstance().scanningMinTime
            Logger2.logInfo(CoreUtils.decodeText("", ""), CoreUtils.decodeText("", "") + minTime + CoreUtils.decodeText("", ""))
            (minTime * 1000).toLong()
        } else {
            val timeout = CoreUtils.getConfigInt(this, null, CoreUtils.decodeText("", ""), 5)
            Logger2.logInfo(CoreUtils.decodeText("", ""), CoreUtils.decodeText("", "") + timeout + CoreUtils.decodeText("", ""))
            timeout * 1000L
        }

        // A restored screen skips this because onRestoreInstanceState restarts the timer itself
        // whenever it needs to.
        if (!restored) {
            startTimer()
        }
    }

    final override fun onSetupComplete() {
        // Logs false while still scanning, and true only in state 2 when resultCode is 0 or less;
        // a positive result logs nothing here.
        if (state == 1) {
            JunkStats.logScanResult(this, scanType, false)
        } else if (state == 2 && resultCode <= 0) {
            JunkStats.logScanResult(this, scanType, true)
        }
    }

    final override fun finish() {
        // The flag and onScanStop(true) come after super.finish, and onDestroy reads that flag to
        // skip its own onScanStop.
        super.finish()
        finishing = true
        if (launchedScanner) {
            SecondaryUserIdProvider.getInstance4().destroyAd(this)
        }
        onScanStop(true)
    }

    final override fun loadNativeAd() {
        FallbackUserIdProvider.getInstance5().showAdAt(this, adContainer, AppHelper.getThemeResId())
    }

    final override fun loadSecondaryAd() {
        SecondaryUserIdProvider.getInstance4().showAdAt(this, adContainer, AppHelper.getThemeResId())
    }

    /**
     * When ads are enabled, nothing happens unless the preview gate is on; then a loaded fallback
     * ad shows as an interstitial, and otherwise the fallback shows with callback tag 0. When ads
     * are disabled, a loaded secondary ad is shown and marked for later destruction; otherwise the
     * fallback shows with callback tag 1.
     */
    final override fun showAdThenProceed() {
        if (isAdEnabled()) {
            if (FeatureGate.isPreviewEnabled(this)) {
                if (FallbackUserIdProvider.getInstance5().isLoaded()) {
                    AdFlow.instance.showInterstitial()
                } else {
                    FallbackUserIdProvider.getInstance5().callback = ScanResultCallback(this, 0)
                    FallbackUserIdProvider.getInstance5().showAd(this, adContainer, AppHelper.getThemeResId())
                }
            }
        } else if (SecondaryUserIdProvider.getInstance4().isLoaded()) {
            launchedScanner = true
            AdFlow.instance.showPendingAd()
        } else {
            FallbackUserIdProvider.getInstance5().callback = ScanResultCallback(this, 1)
            FallbackUserIdProvider.getInstance5().showAd(this, adContainer, AppHelper.getThemeResId())
        }
    }

    /**
     * Returns text followed by separator, with the same 13dp-square drawable drawn over two ranges
     * inside separator: the single character at separator index 2, and from index 4 to the end.
     */
    fun buildIconTitle(iconResId: Int, text: String): SpannableString {
        val s = CodecStringBuilder.create(text).append(separator).toString()
        val result = SpannableString(s)
        val drawable = getDrawable(iconResId)!!
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.common_dp_13)
        drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
        result.setSpan(
            ImageSpan(drawable),
            s.length - separator.length + 2,
            s.length - separator.length + 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        result.setSpan(
            ImageSpan(drawable),
            s.length - separator.length + 4,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    fun isTimedOut(): Boolean {
        // Returns true while less than timeoutMillis has passed: start 1000, now 3500 and timeout
        // 5000 give elapsed 2500, so the result is true; with timeout 0, any non-negative elapsed
        // gives false.
        elapsedTime = System.currentTimeMillis() - startTime
        return elapsedTime < timeoutMillis
    }

    fun onScanComplete(count: Int) {
        // Progress is forced to the maximum whatever the count.
        state = 2
        progressBar.progress = maxProgress
        Logger2.logInfo(logTag, CoreUtils.decodeText("", "") + (System.currentTimeMillis() - startTime))
        resultCode = count
        // With items found, onTimeout runs only when the screen is not paused; otherwise onResume
        // later posts SwitchTask because state is 2 and resultCode is positive.
        if (count > 0) {
            if (!paused) {
                onTimeout()
            }
            return
        }
        // Zero or negative counts swap in the result layout and log the outcome as true.
        scanningLayout.visibility = View.GONE
        resultLayout.visibility = View.VISIBLE
        titleText!!.text = getResultTitle()
        summaryText!!.text = getResultSummary()
        JunkStats.logScanResult(this, scanType, true)
    }

    fun startTimer() {
        // Resets the screen to the scanning phase, and startTime becomes the origin that
        // isTimedOut measures from.
        state = 1
        scanningLayout.visibility = View.VISIBLE
        resultLayout.visibility = View.GONE
        messageView!!.maxLines = 1
        startTime = System.currentTimeMillis()
        Logger2.logDebug(logTag, CoreUtils.decodeText("", "") + startTime + CoreUtils.decodeText("", ""))
        onTimerStarted()
    }

    final override fun onBackPressed() {
        // With nothing found, back may show an ad on the top activity and then finishes. For any
        // other resultCode, including -1 while scanning, the value of the call below is kept in
        // pendingRequest so that onDestroy can dismiss it.
        if (resultCode == 0) {
            if (FeatureGate.isAdFreeEnabled(this)) {
                val activity = ActivityTracker.getTopActivity()
                if (activity != null) {
                    AdConfig2.getInstance().show(activity, true)
                }
            }
            finish()
            return
        }
        pendingRequest = com.bumptech.glide.d_2.r(
            this,
            resultCode,
            scanType,
            YearSelectListener(this)
        )
    }


    override fun onClick(view: View) {
        // Repeated fast clicks on the same view id are dropped, and only the back image is
        // handled.
        if (ClickGuard.isFastClick(view.id)) {
            return
        }
        if (view.id == R.id.iv_result_background) {
            onBackPressed()
        }
    }

    @SuppressLint("UseKtx")
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureGuard.verifySignature(this)
        // Integrity check: a slice of the fingerprint must match the expected bytes
        try {
            val fingerprint = IntegrityChecker.loadSignature(this)
            val expect = fingerprint.substring(1408, 1439)
            val expectBytes = expect.toByteArray(Charsets.UTF_8)
            val expectBytes2 = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks between a prefix comparison up to the index
            // from pickIndex and a full contentEquals; a mismatch in either one calls
            // failIntegrity.
            val randomCheck = System.currentTimeMillis()
            if (randomCheck % 2 == 0L) {
                val idx = IntegrityChecker.instance.pickIndex(expectBytes.size / 2)
                var match = true
                for (i in 0..idx) {
                    if (expectBytes[i] != expectBytes2[i]) {
                        match = false
                        break
                    }
                }
                if (!match) IntegrityChecker.failIntegrity()
            } else {
                if (!expectBytes2.contentEquals(expectBytes)) IntegrityChecker.failIntegrity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.failIntegrity()
        }
        // Paired with unregister in onDestroy.
        AdFlow.instance.register(this)
        if (FeatureGate.isAdFreeEnabled(this)) {
            openPermissionSettings(3L)
        }
    }

    final override fun onDestroy() {
        // The fallback ad is destroyed and the dialog dismissed before super.onDestroy runs.
        FallbackUserIdProvider.getInstance5().destroyAd(this)
        AppHelper.dismissDialogSafely(pendingRequest)
        super.onDestroy()
        AdFlow.instance.unregister(this)
        handler.removeCallbacksAndMessages(null)
        // When destruction did not come through finish, onScanStop gets true unless the global
        // setting read here equals 1.
        if (!finishing) {
            val autoRotate = Settings.Global.getInt(
                this.contentResolver,
                CoreUtils.decodeText("", ""),
                0
            )
            onScanStop(autoRotate != 1)
        }
    }

    final override fun onPause() {
        super.onPause()
        paused = true
    }

    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        state = savedInstanceState.getInt(CoreUtils.decodeText("", ""), state)
        resultCode = savedInstanceState.getInt(CoreUtils.decodeText("", ""), resultCode)
        val count = resultCode
        // State 1 or an unknown value restarts the timer; state 2 replays onScanComplete with the
        // saved count.
        when (state) {
            1 -> startTimer()
            2 -> {
                if (count > 0) {
                    // Types 2, 1 and 3 map to the photo, video and audio lists; any other type
                    // gives 0, so a positive count with that type always rescans.
                    val mediaCount = when (scanType) {
                        2 -> ResultNavigator.photoItems.size.toLong()
                        1 -> ResultNavigator.videoItems.size.toLong()
                        3 -> ResultNavigator.audioItems.size.toLong()
                        else -> 0L
                    }
                    // Results were lost with the process, so scan again
                    if (mediaCount == 0L) {
                        startTimer()
                        return
                    }
                }
                onScanComplete(resultCode)
            }

            else -> startTimer()
        }
    }

    final override fun onResume() {
        super.onResume()
        paused = false
        // Covers the case where onScanComplete skipped onTimeout while paused: SwitchTask runs 500
        // ms after resuming.
        if (state == 2 && resultCode > 0) {
            handler.postDelayed(SwitchTask(this, 8), 500L)
        }
        AdFlow.instance.resume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putInt(CoreUtils.decodeText("", ""), state)
        outState.putInt(CoreUtils.decodeText("", ""), resultCode)
    }

    companion object {
        @JvmField
        val logTag: String = CoreUtils.decodeText("", "")

        @JvmStatic
        fun highlightMarkedText(text: String): SpannableString {
            val markIndex = text.indexOf(CoreUtils.decodeText("", ""))
            val result = SpannableString(text)
            if (markIndex >= 0) {
                val endIndex = markIndex + 1
                result.setSpan(StyleSpan(Typeface.BOLD), markIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                result.setSpan(
                    RelativeSizeSpan(1.6f),
                    markIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return result
        }

        @JvmStatic
        fun startScanningActivity(scanType: Int, activity: Activity, str: String?, includeVideo: Boolean, secondFlag: Boolean) {
            try {
                val intent = Intent(activity, CommonFileScanningActivity::class.java)
                intent.putExtra(CoreUtils.decodeText("", ""), scanType)
                intent.putExtra(CoreUtils.decodeText("", ""), includeVideo)
                intent.putExtra(CoreUtils.decodeText("", ""), secondFlag)
                if (!TextUtils.isEmpty(str)) {
                    intent.putExtra(CoreUtils.decodeText("", ""), str)
                }
                activity.startActivityForResult(intent, 9010)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // the minimum scanning time and the part of it spent so far (isTimedOut measures it)
    val timeBudget: Long get() = timeoutMillis
    /**
     * Stays 0 until isTimedOut first runs, and after that holds the value from its latest call.
     */
    val scanBegin: Long get() = elapsedTime
}
