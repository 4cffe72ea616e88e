/*
 * Shows the result screen after a recovery run. loadData reads the total and excluded counts, the
 * recovery type and an optional ScanResultItem from the intent. It fills the count and tip views
 * and calls updateButtons to style the bottom area. onSetupComplete and several click paths log
 * analytics events built from the same type and net count. onCreate runs two signature comparisons
 * that end the process on mismatch, then registers with RecordTracker, which onDestroy reverses.
 * Any dialog shown through interstitialHelper is reopened after a restore via a saved boolean.
 */
package melbenex.photosrecovery.allrecovery.activity

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ads.callbacks.AdCallbackRouter
import ads.display.ModeFourth
import app.analytics.EventLogger
import app.analytics.FeatureGate
import app.config.RemoteConfig
import util.ContextUtils
import ads2.AppHelper
import ads2.FeedbackLauncher
import ads2.PrefsHelper
import app.dialog.ActionDialog2
import app.storage.ScanResultItem
import app.billing.BillingRepositoryHolder
import app.identity.AdConfig2
import app.security2.SignatureVerifier
import app.listeners.DatePickListener
import picker.YearSelectListener
import app.record.RecordTracker
import app.integrity.SignatureGuard
import app.strings.StringUtils
import app.tasks.AdManager
import app.ui.support.ActivityTracker
import app.webmessage.TaggedHolder
import app.platform.PlatformBridge
import app.work.openPermissionSettings
import com.bumptech.glide.d_2
import com.gyf.immersionbar.ImmersionBar
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import java.util.Arrays
import ads.model.BaseStorageActivity

/**
 * Open so that subclasses can replace updateButtons, the bar colours and the layout choice. The
 * lifecycle overrides are final.
 */
open class RecoveryFinishActivity : BaseStorageActivity(), View.OnClickListener, DatePickListener {
    lateinit var topAdContainer: LinearLayout
    lateinit var bottomAdContainer: LinearLayout
    lateinit var linkContainer: RelativeLayout
    lateinit var linkText: TextView
    /**
     * This defaults to 0 here, but loadData uses 2 when the intent lacks the extra. It stays 0
     * only when there is no intent at all.
     */
    var recoveryType = 0
    lateinit var countView: TextView
    lateinit var resultView: TextView
    lateinit var extraCountView: TextView
    lateinit var primaryButton: LinearLayout
    lateinit var secondaryButton: LinearLayout
    var recoveryItem: ScanResultItem? = null
    override fun getLayoutId(): Int {
        // The same billing flag decides in updateButtons whether the top or the bottom margin of
        // ll_feedback is adjusted.
        return if (AppHelper.isBillingEnabled()) R.layout.a_o else R.layout.a__1
    }

    final override fun initViews() {
        topAdContainer = findViewById<LinearLayout>(R.id.ll_ad_container)!!
        bottomAdContainer = findViewById<LinearLayout>(R.id.ll_ad_container_bottom)!!
        linkContainer = findViewById<RelativeLayout>(R.id.id_feedback_link_area)!!
        linkText = findViewById<TextView>(R.id.id_feedback_link)!!
        extraCountView = findViewById<TextView>(R.id.id_next_action_count)!!
        val feedbackString = getResources().getString(R.string.fje_b_94_)

        val builder: SpannableStringBuilder = SpannableStringBuilder()
        builder.append(feedbackString)
        // The underline covers the whole string, from index 0 to its length, so the text reads as
        // a link.
        builder.setSpan(
            UnderlineSpan(),
            0,
            feedbackString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        linkText.setText(builder)
        linkText.setOnClickListener(this)

        findViewById<View>(R.id.id_back_button)!!.setOnClickListener(this)

        // shareButton and historyButton are declared at the end of the class. updateButtons needs
        // them, so initViews must run before loadData.
        shareButton = findViewById<TextView>(R.id.id_share_button)!!
        shareButton.setOnClickListener(this)

        historyButton = findViewById<TextView>(R.id.id_bottom_history)!!
        historyButton.setOnClickListener(this)

        findViewById<View>(R.id.id_home)!!.setOnClickListener(this)

        countView = findViewById<TextView>(R.id.id_next_action_count_txt)!!
        resultView = findViewById<TextView>(R.id.id_next_action_count_result)!!
        val content = findViewById<TextView>(R.id.id_next_tip)!!
        val fileManager =
            getString(R.string.file_manager)
        content.setText(getString(R.string.recovery_next_tip, fileManager))

        primaryButton = findViewById<LinearLayout>(R.id.ll_feedback_btn)!!
        secondaryButton = findViewById<LinearLayout>(R.id.ll_next_btn)!!
        primaryButton.setOnClickListener(this)
        secondaryButton.setOnClickListener(this)
    }

    final override fun setupImmersionBar(bar: ImmersionBar?) {
        val immersionBar = bar ?: return
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar()
        }
        immersionBar.titleBar(R.id.toolbar)
        immersionBar.fullScreen(true)
        immersionBar.statusBarColor(getStatusBarColor())
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
    }

    final override fun loadData() {
        val intent = getIntent()
        if (intent != null) {
            // Missing count extras read as 0, so an empty intent yields a net count of 0 and hides
            // the excluded line.
            totalCount = intent.getIntExtra(StringUtils.decode("", ""), 0)
            excludedCount = intent.getIntExtra(StringUtils.decode("", ""), 0)
            recoveryType = intent.getIntExtra(StringUtils.decode("", ""), 2)
            recoveryItem = intent.getSerializableExtra(StringUtils.decode("", "")) as ScanResultItem?
            val tip: Int = AppHelper.getStringResForType(
                totalCount,
                recoveryType
            )
            // The shown count is net of exclusions. For example, 10 total and 3 excluded shows
            // "7".
            countView.setText("" + (totalCount - excludedCount))
            if (excludedCount > 0) {
                extraCountView.setVisibility(View.VISIBLE)
                val count: String = excludedCount.toString()
                var str: String?
                if (excludedCount == 1) {
                    str = getString(R.string.recovery_excluded_single, count)
                } else {
                    str = getString(R.string.recovery_excluded, count)
                }
                extraCountView.setText(str)
            } else {
                extraCountView.setVisibility(View.GONE)
            }
            // The tip resource is chosen from the gross totalCount, not the net figure shown above
            // it.
            resultView.setText(tip)
        }

        // The banner state is true only for type 2 with a deserialized item. With no intent,
        // recoveryType stays 0, so it is false.
        val hasLength2Files = (recoveryType == 2 && recoveryItem != null)
        updateButtons(hasLength2Files)
    }

    override fun onSetupComplete() {
        // VIP and non-VIP users get different label prefixes. Both append the net count, for
        // example 10 − 3 gives a suffix of 7.
        val hasFoundFile: String = if (BillingRepositoryHolder.repository.isVip()) {
            StringUtils.decode("", "") + (totalCount - excludedCount)
        } else {
            StringUtils.decode("", "") + (totalCount - excludedCount)
        }
        val type: Int = recoveryType
        val recoverySource: String = EventLogger.sourceEvent
        val action: String = EventLogger.buildEventName(
            type,
            StringUtils.decode("", "")
        )
        // 事件
        if (2 == type && !TextUtils.isEmpty(hasFoundFile)) {
            if (!TextUtils.isEmpty(action)) {
                d_2.p(
                    this,
                    EventLogger.eventNameFor(type),
                    action,
                    action + StringUtils.decode("", "") + hasFoundFile
                )
            }
        } else if (!TextUtils.isEmpty(action)) {
            d_2.p(this, EventLogger.eventNameFor(type), action, action)
        }
        // This runs even when the action is empty.
        EventLogger.logIndexedText(this, type, action)
    }

    open fun updateButtons(hasLength2Files: Boolean) {
        // The banner lookup is nullable, so a layout without it is tolerated. ll_feedback must
        // exist, or the !! below throws.
        val toptTv: AppCompatTextView? = findViewById<AppCompatTextView>(R.id.id_next_bottom_banner)
        val feedbackAreaLayout = findViewById<LinearLayout>(R.id.ll_feedback)!!
        val feedbackAreaLayoutParams: LinearLayout.LayoutParams =
            feedbackAreaLayout.getLayoutParams() as LinearLayout.LayoutParams

        if (toptTv != null) {
            toptTv.setVisibility(if (hasLength2Files) View.VISIBLE else View.GONE)
            toptTv.setOnClickListener(this)
        }
        // The billing layout moves the feedback area by its top margin. The other layout uses its
        // bottom margin, set to 0 when the banner is showing.
        if (AppHelper.isBillingEnabled()) {
            feedbackAreaLayoutParams.topMargin = if (hasLength2Files)
                getResources().getDimensionPixelSize(R.dimen.dp13_a_)
            else
                getResources().getDimensionPixelSize(R.dimen.fje_c_41_)
        } else {
            feedbackAreaLayoutParams.bottomMargin = if (hasLength2Files) 0
            else getResources().getDimensionPixelSize(R.dimen.general_size_65_)
        }


        historyButton.setTextColor(
            getResources().getColor(if (hasLength2Files) R.color.bb_black else R.color.ll_blacl_66)
        )
        // When the banner is showing, history and share share the same drawable. Otherwise each
        // has its own background.
        val px13 = if (hasLength2Files) R.drawable.general_drawable_7hi_ else R.drawable.general_drawable_7i_

        historyButton.setBackgroundResource(px13)
        shareButton.setBackgroundResource(
            if (hasLength2Files) R.drawable.general_drawable_7hi_ else R.drawable.bg_share_button
        )

        // Mutating the params object alone does not relayout. Setting it back applies the new
        // margins.
        feedbackAreaLayout.setLayoutParams(feedbackAreaLayoutParams)
    }

    override fun showAds() {
        val manager = ModeFourth.instance
        val topColor: Int = getTopBarColor()
        // Both banner containers take the colour from getTopBarColor, so a subclass override
        // recolours the ads as well.
        manager.showDualBanner(this, topAdContainer, bottomAdContainer, topColor)
    }

    open fun getTopBarColor(): Int {
        return R.color.general_color_h
    }

    open fun getStatusBarColor(): Int {
        return R.color.dark_blue_4_b
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Takes characters 152 to 182 of the app signature (31 characters) and compares them with
        // the expected bytes. On an even millisecond, only a random prefix is compared: limit
        // comes from nextInt(31 / 2 = 15), so indices 0 to limit, at most 0 to 14, are checked. On
        // an odd millisecond, the full arrays are compared. Any exception, including a signature
        // shorter than 183 characters, also halts the process.
        try {
            // Compare a slice of the app signature with the expected value
            val bsSubstring: String = SignatureVerifier.getAppSignature(this)
                .substring(152, 183)
            val bytes = bsSubstring.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureVerifier.launchTime.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 is 0x8000000, so the xor below gives 0 only when every
                        // compared byte matched. A mismatch leaves 16, which xors to non-zero and
                        // halts.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.haltProcess()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.haltProcess()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.haltProcess()
            throw NullPointerException()
        }

        // This is the same check against the SignatureGuard signature, using characters 39 to 69,
        // and it ends through forceExit.
        try {
            val bsSubstring: String = SignatureGuard.getAppSignature(this)
                .substring(39, 70)
            val bytes = bsSubstring.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis() % 2L == 0L) {
                val limit = SignatureGuard.launchTime.nextInt(bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.forceExit()
                    throw NullPointerException()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.forceExit()
                throw NullPointerException()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.forceExit()
            throw NullPointerException()
        }
        // Registration comes after both checks, so it is reached only if neither one halts.
        // onDestroy unregisters it.
        RecordTracker.instance.register(this)

        if (FeatureGate.isFinishPromoEnabled(this)) {
            openPermissionSettings(6L)
        }
    }

    public final override fun onDestroy() {
        // The ad manager is released before super.onDestroy, while the activity is still valid.
        ModeFourth.instance.destroy(this)

        super.onDestroy()
        RecordTracker.instance.unregister(this)

        recoveryItem = null
    }

    override fun onClick(v: View) {
        val clickId = v.getId()
        val id = R.id.id_back_button
        if (clickId == id) {
            onBackPressed()
        } else if (v.getId() == R.id.id_home) {
            // MainActivity is started without finishing this screen. The ad goes to whatever
            // activity the tracker reports on top, only for non-premium users with the promo gate
            // on.
            startActivity(Intent(this, MainActivity::class.java))
            if (!ContextUtils.isPremium(this) && FeatureGate.isFinishPromoEnabled(this)) {
                val topActivity = ActivityTracker.getTopActivity()
                if (topActivity != null) {
                    AdConfig2.getInstance().showAd(topActivity, true)
                }
            }
        } else if (v.getId() == R.id.id_share_button) {
            // The share button logs its event when the action is non-empty, then leaves through
            // onBackPressed.
            val type: Int = recoveryType
            val recoverySource: String = EventLogger.sourceEvent
            val action: String = EventLogger.buildEventName(
                type,
                StringUtils.decode("", "")
            )
            // 事件
            if (!TextUtils.isEmpty(action)) {
                val event: String = EventLogger.eventNameFor(type)
                d_2.p(this, event, action, action)
            }
            onBackPressed()
        } else if (v.getId() == R.id.id_bottom_history) {
            openHistory()
        } else if (v.getId() == R.id.ll_next_btn) {
            val config = FeatureGate.getConfig(this)

            // If the dialog is not due, the ad timestamp is saved and ContextUtils.launch runs
            // with launchSource set to 1 beforehand.
            val shouldShowDialog = ContextUtils.shouldShowDialog(this, config)
            if (shouldShowDialog) {
                val listener = YearSelectListener(this)
                val dialog = ActionDialog2(this, listener, 4)
                dialog.show()
            } else {
                val adManager = AdManager.getInstance(this)
                adManager.saveTime(System.currentTimeMillis())
                ContextUtils.launchSource = 1
                ContextUtils.launch(this, null)
            }
        } else if (v.getId() == R.id.ll_feedback_btn) {
            // The feedback button records the ad timestamp. The feedback link below opens feedback
            // with a different code and records nothing.
            val adManager = AdManager.getInstance(this)
            adManager.saveTime(System.currentTimeMillis())
            FeedbackLauncher.openFeedback(this, 6)
        } else if (v.getId() == R.id.id_feedback_link) {
            FeedbackLauncher.openFeedback(this, 12)
        } else if (v.getId() == R.id.id_next_bottom_banner) {
            // A label event is logged only for type 2. The navigation after it depends on the net
            // count.
            if (recoveryType == 2) {
                val hasFoundFile = if (BillingRepositoryHolder.repository.isVip())
                    StringUtils.decode("", "") + (totalCount - excludedCount)
                else
                    StringUtils.decode("", "") + (totalCount - excludedCount)
                val recoverySource: String = EventLogger.sourceEvent
                // 事件
                d_2.p(
                    this,
                    StringUtils.decode("", ""),
                    StringUtils.decode("", ""),
                    StringUtils.decode("", "") + hasFoundFile
                )
            }

            val totalCount2 = totalCount - excludedCount
            // For example, 5 total and 4 excluded gives 1, so the single item is opened. A net
            // count of 0 or less does nothing.
            if (totalCount2 > 1) {
                openHistory()
            } else if (totalCount2 == 1) {
                if (BillingRepositoryHolder.repository.isVip()) {
                    // The helper is created lazily with the same arguments as in
                    // onRestoreInstanceState and reused on later taps.
                    if (interstitialHelper == null) {
                        interstitialHelper = TaggedHolder(
                            4,
                            false
                        )
                    }
                    interstitialHelper!!.showDialogOnce(this, recoveryItem, null)
                } else {
                    PlatformBridge.openEnhanceActivity(this, recoveryItem)
                }
            }
        }
    }

    public final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // The key matches the one written in onSaveInstanceState. A true value means a dialog was
        // showing and is shown again for recoveryItem.
        if (savedInstanceState
                .getBoolean(StringUtils.decode("", ""), false)
        ) {
            if (interstitialHelper == null) {
                interstitialHelper = TaggedHolder(4, false)
            }
            interstitialHelper!!.showDialogOnce(this, recoveryItem, null)
        }
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    public final override fun onResume() {
        super.onResume()

        // This runs on every resume, so a preference change made on another screen shows up on
        // return.
        updateLinkVisibility()
        ContextUtils.update(this, null)
        val gist: String = FeatureGate.logTag
        val ContentMissingException = StringUtils.decode("", "")
        val AppConfig = RemoteConfig.getInstance()
        val z = AppConfig.featureEnabled

        // RecordTracker is refreshed only when checkFlag passes, given RemoteConfig's
        // featureEnabled value.
        if (FeatureGate.checkFlag(this, ContentMissingException, StringUtils.decode("", ""), z)) {
            RecordTracker.instance.refresh()
        }
    }

    fun openHistory() {
        val type: Int = recoveryType
        val recoverySource: String = EventLogger.sourceEvent
        val action: String = EventLogger.buildEventName(
            type,
            StringUtils.decode("", "")
        )
        // 事件
        if (!TextUtils.isEmpty(action)) {
            val event: String = EventLogger.eventNameFor(type)
            d_2.p(this, event, action, action)
        }

        val intent = Intent(this, RecoveryHistoryActivity::class.java)
        intent.putExtra(StringUtils.decode("", ""), recoveryType)
        // The history screen gets recoveryType under the extra key. This screen finishes right
        // after starting it.
        startActivityForResult(intent, 9010)
        finish()
    }

    fun updateLinkVisibility() {
        val adManager = AdManager.getInstance(this)
        val cancelNotificationBtnPref = adManager.storage
        val sourcePref = (cancelNotificationBtnPref as PrefsHelper).prefs
        // The preference named by adManager.key picks between the inline link and the link area.
        // The cast throws if storage is not a PrefsHelper.
        if (sourcePref != null && sourcePref.getBoolean(
                adManager.key as String,
                false
            )
        ) {
            // The views change only on a switch between GONE and VISIBLE. If linkText is
            // INVISIBLE, neither branch alters anything.
            if (linkText.getVisibility() == View.GONE) {
                linkText.setVisibility(View.VISIBLE)
                linkContainer.setVisibility(View.GONE)
            }
        } else {
            if (linkText.getVisibility() == View.VISIBLE) {
                linkText.setVisibility(View.GONE)
                linkContainer.setVisibility(View.VISIBLE)
            }
        }
    }

    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only once a helper exists. Otherwise the restore path reads the
        // default false.
        if (interstitialHelper != null) {
            outState.putBoolean(
                StringUtils.decode("", ""),
                interstitialHelper!!.isDialogShowing()
            )
        }
    }

    override fun loadAds() {
        val manager = ModeFourth.instance
        // Ad callbacks are routed through AdCallbackRouter before the banners are requested with a
        // fallback.
        manager.forwardCallback(AdCallbackRouter(this, 16))
        val topColor: Int = getTopBarColor()
        manager.showBannerWithFallback(this, topAdContainer, bottomAdContainer, topColor)
    }

    lateinit var historyButton: TextView
    lateinit var shareButton: TextView
    /**
     * Both counts are read from the intent in loadData, and every displayed or logged figure uses
     * totalCount − excludedCount.
     */
    var totalCount: Int = 0
    var excludedCount: Int = 0
    /**
     * Created on demand by the banner click or the restore path, and checked in
     * onSaveInstanceState.
     */
    var interstitialHelper: TaggedHolder? = null

    /** Leaves the page once its last prompt is answered. */
    fun closeScreen() {
        finish()
    }
}
