/*
 * Provides the shared base for the billing screens, and subclasses fill in layout preparation,
 * price refresh, the price dialog and resume handling through the abstract methods. getLayoutId
 * runs prepareLayout, and loadData reads the intent flags, picks the trial or normal label and
 * then calls initViewsAfterIntent. The lifecycle overrides do several jobs: they save and restore
 * the offer flags, pause and resume every animator and Lottie view held by animatorSetHolder's
 * Dispatcher, and persist or clear the SessionState timer values. When a recall flag or a redirect
 * extra is set, the screen leaves for MainActivity or SplashActivity instead of showing itself.
 * playIntroAnimation drives the promo overlay, which is inflated lazily and played at most once
 * through showPromoOnce.
 */
package app.billing2

import app.analytics.EventLogger
import app.handler.DelegatingHandler
import app.color.DispatchingAnimatorListener
import app.view.anim.AnimationUpdateListener
import kotlinx.coroutines.Job
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.g0_2
import app.ui.AppContextHolder
import ads.model.BaseStorageActivity
import app.billing.model.BillingItem
import app.billing.model.BillingList
import app.ads.AdCallback
import app.tasks.ClickDispatcher
import com.airbnb.lottie.LottieAnimationView
import app.platform2.ConfigPrefs
import com.gyf.immersionbar.ImmersionBar
import app.config.RemoteConfig
import app.config.SwitchSupplier
import app.text.TextDecoder
import app.dialogs.PromptDialog
import melbenex.photosrecovery.allrecovery.MainActivity
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.SplashActivity
import melbenex.photosrecovery.allrecovery.view.ItalicTextView
import melbenex.photosrecovery.allrecovery.view.StrikeThroughTextView
import app.dialog.DismissListener
import app.dialog.MessageHandler
import app.recovery.ui.AnimatorEndListener
import ads2.AppHelper
import ads2.Logger2
import ads2.SessionState
import kotlin.jvm.internal.Ref
import app.util.ListUtils
import app.billing.ProductKey
import app.recovery.ui.RecoveryPromoFragment
import app.recall.RecallNotifier
import app.filelist.Dispatcher

abstract class BillingBaseActivity : BaseStorageActivity() {

    @JvmField var isAdLoaded: Boolean = false
    @JvmField var normalLabel: TextView? = null
    @JvmField var specialLabel: ImageView? = null
    /**
     * Read from the intent in loadData; openMainOrFinish uses it together with isTrialFlow to
     * decide between simply finishing and opening MainActivity.
     */
    @JvmField var isFromNotification: Boolean = false
    /**
     * Chooses which of specialLabel and normalLabel is visible, and while true it suppresses the
     * SessionState count writes and the progress animation in onResume.
     */
    @JvmField var isTrialFlow: Boolean = false
    /**
     * The value 108 makes onResume first offer control to AppHelper.launchMainIfStorageGranted.
     */
    @JvmField var requestCode: Int = 0

    /**
     * Set in onStop and restored in onCreate; onResume clears it and calls
     * onResumeAfterAdjust(true) only when the stored count is 0 and the stored duration is
     * positive.
     */
    @JvmField var wasStopped: Boolean = false
    /**
     * Only restored from saved state, never assigned elsewhere here; together with isPremiumOffer
     * or isPromoActive it makes onResume reopen the price dialog or the intro.
     */
    @JvmField var hasPendingPromo: Boolean = false
    /**
     * Guards showPromoOnce for the life of this instance; it is not written to saved state.
     */
    @JvmField var promoShown: Boolean = false
    /**
     * Consumed once by onResume, which starts the progress animation and then resets it to false.
     */
    @JvmField var needsRefresh: Boolean = false
    @JvmField var isPromoActive: Boolean = false
    /**
     * While true, every onResume posts ViewAnimationRunnable mode 2 with a 500 ms delay.
     */
    @JvmField var shouldDelayRefresh: Boolean = false

    /**
     * Inflated from the R.id.stubView stub on the first playIntroAnimation and reused afterwards;
     * its visibility also feeds isBannerVisible.
     */
    @JvmField var promoView: View? = null
    @JvmField var isOfferMode: Boolean = false
    @JvmField var isPremiumOffer: Boolean = false

    @JvmField var rootConstraint: ConstraintLayout? = null
    @JvmField var hasShownOffer: Boolean = false

    @JvmField var isPendingAction: Boolean = false
    @JvmField var selectedItem: BillingItem? = null

    @JvmField var priceTracker: Job? = null
    /**
     * Created on the first showPermissionDialog and reused; onResume checks it so the progress
     * animation does not start while it is showing.
     */
    @JvmField var permissionDialog: PromptDialog? = null
    /**
     * Built once by startProgressAnimation; onDestroy cancels it and drops its update listeners
     * but keeps the reference.
     */
    @JvmField var pulseAnimator: ValueAnimator? = null

    /**
     * Released only in onDestroy, where it is cancelled, its listeners are removed and the field
     * is set to null.
     */
    @JvmField var fadeAnimator: ObjectAnimator? = null
    @JvmField var shimmerView: View? = null
    @JvmField var shimmerOverlay: View? = null
    @JvmField var titleText: TextView? = null
    @JvmField var subtitleText: TextView? = null
    @JvmField var priceOld: ItalicTextView? = null
    @JvmField var priceNew: ItalicTextView? = null
    @JvmField var priceSale: ItalicTextView? = null
    @JvmField var container: ViewGroup? = null
    @JvmField var loadingView: View? = null
    @JvmField var footerText: TextView? = null
    @JvmField var closeIcon: ImageView? = null
    @JvmField var animationView: LottieAnimationView? = null
    /**
     * When this view is visible at onStop, the elapsed time is persisted instead of the timestamp.
     */
    @JvmField var timerView: View? = null
    @JvmField var strikePrice1: StrikeThroughTextView? = null
    @JvmField var strikePrice2: StrikeThroughTextView? = null
    @JvmField var strikePrice3: StrikeThroughTextView? = null

    /**
     * Its target is cast to Dispatcher, whose queue holds Animators and whose current list holds
     * Lottie views; onPause and onResume walk both lists, and the paused flag lets
     * playIntroAnimation pause views that are added while the activity is paused.
     */
    @JvmField val animatorSetHolder = DelegatingHandler(28)

    /**
     * Evaluated on the first read of label, which casts the supplied value to String.
     */
    @JvmField val lazyTag = lazy { SwitchSupplier(12).invoke() }
    /**
     * Bound to the main looper; onDestroy removes all of its pending callbacks and messages.
     */
    @JvmField val uiHandler = MessageHandler(this, Looper.getMainLooper(), 8)

    /**
     * Runs on every getLayoutId call, just before R.layout.activity_billing_base is returned.
     */
    abstract fun prepareLayout()
    abstract fun onPurchaseResult(code: Int)
    abstract fun onBillingItemSelected(item: BillingItem)
    /**
     * Called at the end of loadData, after the intent flags are read and the label visibility is
     * set.
     */
    abstract fun initViewsAfterIntent()
    abstract fun refreshPrices()
    abstract fun showPriceDialog(isSale: Boolean)
    abstract fun onResumeAfterAdjust(isAdjust: Boolean)
    abstract fun onBackPressedAction()

    /**
     * Final, so subclasses cannot swap the layout and customise only through prepareLayout.
     */
    final override fun getLayoutId(): Int {
        prepareLayout()
        return R.layout.activity_billing_base
    }

    /**
     * Makes the navigation bar transparent only on devices that report one, goes full screen with
     * R.id.immersion_view as the title bar, and uses a dark status-bar font only when nightMode is
     * false.
     */
    final override fun setupImmersionBar(immersionBar: ImmersionBar?) {
        immersionBar?.run {
            if (ImmersionBar.hasNavigationBar(this@BillingBaseActivity)) {
                transparentNavigationBar()
            }
            fullScreen(true)
            titleBar(R.id.immersion_view)
            navigationBarColor(R.color.dark_main)
            statusBarDarkFont(!nightMode)
            init()
        }
    }

    /**
     * Missing extras fall back to false, false and 0, and exactly one of the two labels ends up
     * visible.
     */
    final override fun loadData() {
        isTrialFlow = intent.getBooleanExtra(TextDecoder.decodeText("", ""), false)
        isFromNotification = intent.getBooleanExtra(TextDecoder.decodeText("", ""), false)
        requestCode = intent.getIntExtra(TextDecoder.decodeText("", ""), 0)

        if (isTrialFlow) {
            specialLabel?.visibility = View.VISIBLE
            normalLabel?.visibility = View.GONE
        } else {
            specialLabel?.visibility = View.GONE
            normalLabel?.visibility = View.VISIBLE
        }

        initViewsAfterIntent()
    }

    /**
     * A trial flow that did not come from a notification only finishes, returning to whatever is
     * underneath; every other case opens MainActivity and then finishes.
     */
    fun openMainOrFinish() {
        if (isTrialFlow && !isFromNotification) {
            finish()
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Returns the formatted premium_title text from the first newline onward with all newlines
     * removed, so "Go Premium\nFor 3 days" gives "For 3 days"; substring keeps the newline and
     * replace drops it.
     */
    fun extractTitleLine(template: String): String {
        val rawText = getString(R.string.premium_title, template)
        val newline = rawText.indexOf("\n")
        val resultStr = rawText.substring(newline)
        return resultStr.replace("\n", "")
    }

    /**
     * Returns the text before the first newline, so "Go Premium\nFor 3 days" gives "Go Premium".
     */
    fun extractFirstLine(template: String): String {
        val rawText = getString(R.string.premium_title, template)
        val newline = rawText.indexOf("\n")
        val resultStr = rawText.substring(0, newline)
        return resultStr.replace("\n", "")
    }

    val label: String
        get() = lazyTag.value as String

    companion object {
        init {
            TextDecoder.decodeText("", "")
            TextDecoder.decodeText("", "")
        }

        @JvmStatic
        fun findBillingItem(list: BillingList?, product: ProductKey?): BillingItem? {
            if (product == null) return null
            if (list != null && ListUtils.isNotEmpty(list.items)) {
                for (item in list.items) {
                    if (item != null && product === item.type) {
                        if (!TextUtils.isEmpty(item.label)) return item
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isFirstRun(): Boolean {
            // Defaults to true, so it reports a first run until markFirstRunDone stores false
            // under the same decoded key.
            val context = AppContextHolder.getAppContext()
            val store = ConfigPrefs.getConfigPrefs(context)
            val key = TextDecoder.decodeText("", "")
            return store.prefs.getBoolean(key, true)
        }

        @JvmStatic
        fun markFirstRunDone() {
            // Writes only while the flag is still true, so repeat calls do not rewrite the
            // preference.
            if (isFirstRun()) {
                val context = AppContextHolder.getAppContext()
                ConfigPrefs.getConfigPrefs(context)
                    .putBoolean2(TextDecoder.decodeText("", ""), false)
            }
        }

        @JvmStatic
        fun applyTextGradientStart(view: TextView?, colors: IntArray) {
            // Posting the runnable defers it to a later pass of the UI thread instead of running
            // it now; a null view does nothing, and the last argument selects the variant: Start
            // passes 2, End 0 and Alt 1.
            view?.post(GradientTextRunnable(view, colors, 2))
        }

        @JvmStatic
        fun applyTextGradientEnd(view: TextView?, colors: IntArray?) {
            view?.post(GradientTextRunnable(view, colors, 0))
        }

        @JvmStatic
        fun applyTextGradientAlt(view: TextView?, colors: IntArray?) {
            view?.post(GradientTextRunnable(view, colors, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared first so a fresh launch starts unstopped; seven flags are then restored when a
        // saved state exists.
        wasStopped = false
        if (savedInstanceState != null) {
            wasStopped = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            hasPendingPromo = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            isPromoActive = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            isOfferMode = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            isPremiumOffer = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            hasShownOffer = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
            isPendingAction = savedInstanceState.getBoolean(TextDecoder.decodeText("", ""), false)
        }

        // Clears both remote-config flags and saves once when either of them is set.
        if (RemoteConfig.getInstance().isNeedShowNewUserGuide || RemoteConfig.getInstance().isShowLanguage) {
            RemoteConfig.getInstance().isNeedShowNewUserGuide = false
            RemoteConfig.getInstance().isShowLanguage = false
            RemoteConfig.getInstance().saveConfig()
        }

        // When this extra is present the screen never shows: it opens SplashActivity with an
        // extra, records the offer counts unless this is a trial flow, clears the recall flag,
        // logs an event and finishes.
        if (intent.getBooleanExtra(TextDecoder.decodeText("", ""), false)) {
            val splashIntent = Intent(this@BillingBaseActivity, SplashActivity::class.java)
            splashIntent.putExtra(TextDecoder.decodeText("", ""), true)

            if (isPremiumOffer && !isTrialFlow) {
                SessionState.saveCount(1)
            }

            if (isOfferMode && !isTrialFlow) {
                SessionState.saveRetainCount(1)
            }

            startActivity(splashIntent)
            RecallNotifier.billingRecallSent = false
            RemoteConfig.getInstance().isNeedShowNewBilling = false
            EventLogger.logTextEvent(this, TextDecoder.decodeText("", ""))
            finish()
        }
    }

    final override fun onDestroy() {
        // Animators are stopped before super.onDestroy and the handler queue is cleared after it;
        // the SessionState reset below runs only when the activity is really finishing, not on a
        // recreation.
        pulseAnimator?.let {
            it.cancel()
            pulseAnimator?.removeAllUpdateListeners()
        }
        fadeAnimator?.let {
            it.cancel()
            fadeAnimator?.removeAllListeners()
            fadeAnimator = null
        }
        animatorSetHolder.clearAnimators()
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)

        if (isFinishing) {
            SessionState.activeConfig?.cancel()
            SessionState.activeConfig = null
            SessionState.activeTimer?.cancel()
            SessionState.activeTimer = null
            SessionState.saveElapsed(0L)
            SessionState.saveTimestamp(0L)
            SessionState.isPaused = false
            SessionState.isGuideShown = false
        }
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so the extras read in onResume come from the latest delivery.
        setIntent(intent)
    }

    final override fun onPause() {
        super.onPause()
        val registry = animatorSetHolder.target as Dispatcher
        // Setting paused first makes any Lottie view added by playIntroAnimation while paused
        // start out paused.
        registry.paused = true
        for (animator in registry.queue as ArrayList<Animator>) {
            animator.pause()
        }
        for (view in registry.current as ArrayList<LottieAnimationView>) {
            view.pauseAnimation()
        }
    }

    final override fun onResume() {
        super.onResume()

        // When AppHelper returns true, the rest of onResume is skipped.
        if (requestCode == 108 && AppHelper.launchMainIfStorageGranted(this)) {
            return
        }

        // A pending recall or the redirect extra records the offer counts outside the trial flow,
        // leaves through openMainOrFinish and clears the flag; the event is logged only in the
        // extra case.
        if (RecallNotifier.billingRecallSent || intent.getBooleanExtra(TextDecoder.decodeText("", ""), false)) {
            if (isPremiumOffer && !isTrialFlow) SessionState.saveCount(1)
            if (isOfferMode && !isTrialFlow) SessionState.saveRetainCount(1)
            openMainOrFinish()
            RecallNotifier.billingRecallSent = false
            if (intent.getBooleanExtra(TextDecoder.decodeText("", ""), false))
                EventLogger.logTextEvent(this, TextDecoder.decodeText("", ""))
            return
        }

        // Runs outside the trial flow only, once per needsRefresh, and not while the permission
        // dialog is showing.
        if (!isTrialFlow && needsRefresh && !AppHelper.isAnyDialogShowing(permissionDialog)) {
            startProgressAnimation()
            needsRefresh = false
        }
        if (shouldDelayRefresh) {
            uiHandler.postDelayed(ViewAnimationRunnable(this, 2), 500L)
        }

        val registry = animatorSetHolder.target as Dispatcher
        // Reverses onPause by clearing the flag and resuming every queued animator.
        registry.paused = false
        for (animator in registry.queue as ArrayList<Animator>) {
            animator.resume()
        }
        // Views not on screen are flagged so they resume once shown
        for (view in registry.current as ArrayList<LottieAnimationView>) {
            if (view.isShown) {
                view.resumeAnimation()
                continue
            }
            view.resumeAnimation() // a view not shown resumes when it becomes visible
        }

        // With wasStopped true, a count of 0 and a duration of 1200, onResumeAfterAdjust(true)
        // runs and the promo checks are skipped; otherwise, when hasPendingPromo is set, the
        // premium price dialog takes precedence over the intro.
        if (wasStopped && SessionState.getStoredCount() == 0 && SessionState.getStoredDuration() > 0L) {
            wasStopped = false
            onResumeAfterAdjust(true)
        } else {
            if (hasPendingPromo && isPremiumOffer) {
                showPriceDialog(true)
            } else if (hasPendingPromo && isPromoActive) {
                showPromoOnce()
            }
        }

        Logger2.log("BillingPage>>>isAdjustAd = " + AppHelper.isBillingEnabled())
    }

    /**
     * Writes the flags that onCreate reads back, plus extra true entries when the offer is in a
     * shown state: offer mode with a stored count of 1 and non-empty strikePrice1 text, or a
     * premium offer with a stored int of 1.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(TextDecoder.decodeText("", ""), wasStopped)
        outState.putBoolean(TextDecoder.decodeText("", ""), isPromoActive)
        outState.putBoolean(TextDecoder.decodeText("", ""), isOfferMode)
        outState.putBoolean(TextDecoder.decodeText("", ""), isPremiumOffer)
        outState.putBoolean(TextDecoder.decodeText("", ""), true)

        if (isOfferMode && SessionState.getStoredCount() == 1
            && strikePrice1 != null && !TextUtils.isEmpty(strikePrice1!!.text)) {
            outState.putBoolean(TextDecoder.decodeText("", ""), true)
        }

        if (isPremiumOffer && SessionState.getStoredInt() == 1) {
            outState.putBoolean(TextDecoder.decodeText("", ""), true)
        }
    }

    final override fun onStart() {
        super.onStart()
        // Registers a fresh ViewAnimationRunnable in mode 0 with AdCallback on every start.
        AdCallback.getInstance().register(ViewAnimationRunnable(this, 0))
    }

    final override fun onStop() {
        super.onStop()
        // A visible timer view takes precedence: its timer is cancelled and the last elapsed value
        // saved; otherwise, for a premium offer, the timer is cancelled and the last timestamp
        // saved.
        wasStopped = true

        if (timerView != null && timerView!!.visibility == View.VISIBLE) {
            SessionState.activeTimer?.cancel()
            SessionState.activeTimer = null
            SessionState.saveElapsed(SessionState.lastElapsed)
        } else if (isPremiumOffer) {
            SessionState.activeTimer?.cancel()
            SessionState.activeTimer = null
            SessionState.saveTimestamp(SessionState.lastTimestamp)
        }
    }

    /**
     * Shows the shimmer views, resets the overlay to translation 0 and builds the pulse once,
     * running from -1 to 1 over 1500 ms and reversing forever, so one back-and-forth cycle takes
     * 3000 ms; TranslationUpdateListener receives dialog_padding_large in pixels, and later calls
     * restart the same animator.
     */
    fun startProgressAnimation() {
        shimmerView?.visibility = View.VISIBLE
        shimmerOverlay?.visibility = View.VISIBLE
        shimmerOverlay?.setOnClickListener(ClickDispatcher(this, 24))
        shimmerOverlay?.translationY = 0f

        val scrollRange = resources.getDimensionPixelSize(R.dimen.dialog_padding_large)

        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(-1f, 1f)
            pulseAnimator?.addUpdateListener(TranslationUpdateListener(this, scrollRange))
            pulseAnimator?.duration = 1500L
            pulseAnimator?.repeatCount = ValueAnimator.INFINITE
            pulseAnimator?.repeatMode = ValueAnimator.REVERSE
        }
        pulseAnimator?.start()
    }

    /**
     * True when the promo view or the loading view is visible, or when
     * RecoveryPromoFragment.sShowPromo is false.
     */
    fun isBannerVisible(): Boolean {
        return (promoView != null && promoView!!.visibility == View.VISIBLE)
                || (loadingView != null && loadingView!!.visibility == View.VISIBLE)
                || !RecoveryPromoFragment.sShowPromo
    }

    fun hideLoadingViews() {
        // Pauses the pulse instead of cancelling it, keeping the animator for the next
        // startProgressAnimation.
        pulseAnimator?.pause()
        shimmerOverlay?.visibility = View.GONE
        shimmerView?.visibility = View.GONE
    }

    /**
     * Plays the promo intro animation only on the first call.
     */
    fun showPromoOnce() {
        try {
            // promoShown is set before the animation starts, so an exception from
            // playIntroAnimation is only printed and the intro is not retried.
            if (promoShown) return
            promoShown = true
            isOfferMode = true
            playIntroAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showPermissionDialog() {
        // The dialog is shown only when g0_2.m(this) returns true; otherwise the no_gp toast
        // appears and no dialog is created.
        if (g0_2.m(this)) {
            val dialog = permissionDialog ?: run {
                permissionDialog = PromptDialog(this)
                permissionDialog!!.setOnDismissListener(DismissListener(this, 2))
                permissionDialog!!
            }
            AppHelper.showDialogSafely(this, dialog)
        } else {
            AppHelper.showInfoIconToast(this, getString(R.string.no_gp))
        }
    }

    /**
     * Clearing the holder first keeps replays from stacking animators; the first view's values
     * rise from 0 to 1 between 100 and 200 ms, the second's between 100 and 250 ms, and both fall
     * back to 0 between 1450 and 1650 ms.
     */
    fun playIntroAnimation() {
        isPromoActive = true
        val animatorSetHolder = animatorSetHolder
        animatorSetHolder.clearAnimators()

        if (promoView == null) {
            promoView = findViewById<ViewStub>(R.id.stubView)!!.inflate()
        }

        val jsonAnim = promoView?.findViewById<LottieAnimationView>(R.id.animation_view)
        val gradientView = promoView?.findViewById<TextView>(R.id.gradientView)
        val gradientViewB = promoView?.findViewById<TextView>(R.id.gradientView_B)

        applyTextGradientEnd(gradientViewB, intArrayOf(resources.getColor(R.color.dark_white), resources.getColor(R.color.default_gray)))

        SessionState
        gradientView?.clearAnimation()
        gradientViewB?.clearAnimation()

        val alphaFadeInA = ObjectAnimator.ofFloat(gradientView, TextDecoder.decodeText("", ""), *floatArrayOf(0f, 1f)).apply {
            startDelay = 100L
            duration = 100L
            addListener(AnimatorEndListener(gradientView, 0))
        }
        val alphaFadeOutA = ObjectAnimator.ofFloat(gradientView, TextDecoder.decodeText("", ""), *floatArrayOf(1f, 0f)).apply {
            startDelay = 1450L
            duration = 200L
        }
        val alphaFadeInB = ObjectAnimator.ofFloat(gradientViewB, TextDecoder.decodeText("", ""), *floatArrayOf(0f, 1f)).apply {
            startDelay = 100L
            duration = 150L
            addListener(AnimatorEndListener(gradientViewB, 1))
        }
        val alphaFadeOutB = ObjectAnimator.ofFloat(gradientViewB, TextDecoder.decodeText("", ""), *floatArrayOf(1f, 0f)).apply {
            startDelay = 1450L
            duration = 200L
        }

        // The four animators play together, so their own start delays and durations set the
        // timeline; the started set is kept in the holder so onPause can pause it.
        AnimatorSet().apply {
            playTogether(alphaFadeInA, alphaFadeOutA, alphaFadeInB, alphaFadeOutB)
            start()
        }.let { animatorSetHolder.addAnimator(it) }

        // Over the 640 ms run, the values reach 1.2 at about 244 ms, dip to 0.94 at about 457 ms
        // and 1.02 at about 579 ms, then settle at 1; the second view runs the same curve 80 ms
        // later.
        val kf0 = Keyframe.ofFloat(0f, 0f)
        val kf1 = Keyframe.ofFloat(0.3809f, 1.2f)
        val kf2 = Keyframe.ofFloat(0.7142f, 0.94f)
        val kf3 = Keyframe.ofFloat(0.904f, 1.02f)
        val kf4 = Keyframe.ofFloat(1f, 1f)

        val scaleXHolder = PropertyValuesHolder.ofKeyframe(TextDecoder.decodeText("", ""), kf0, kf1, kf2, kf3, kf4)
        val scaleYHolder = PropertyValuesHolder.ofKeyframe(TextDecoder.decodeText("", ""), kf0, kf1, kf2, kf3, kf4)

        val scaleUpA = ObjectAnimator.ofPropertyValuesHolder(gradientView, scaleXHolder, scaleYHolder).apply {
            duration = 640L
            TextDecoder.decodeText("", "")
            start()
        }
        animatorSetHolder.addAnimator(scaleUpA)

        val scaleUpB = ObjectAnimator.ofPropertyValuesHolder(gradientViewB, scaleXHolder, scaleYHolder).apply {
            startDelay = 80L
            duration = 640L
            TextDecoder.decodeText("", "")
            start()
        }
        animatorSetHolder.addAnimator(scaleUpB)

        val colorTop = intArrayOf(resources.getColor(R.color.dark_white), resources.getColor(R.color.dark_alpha10))
        resources.getColor(R.color.dark_white)
        resources.getColor(R.color.dark_alpha10)

        val gradientHeroTitle = promoView?.findViewById<TextView>(R.id.gradientHero_Title)
        val gradientBottomTitle = promoView?.findViewById<TextView>(R.id.gradientBottom_Title)
        val gradientTopDesc = promoView?.findViewById<ItalicTextView>(R.id.gradientTop_Desc)
        val gradientBottomDesc = promoView?.findViewById<ItalicTextView>(R.id.gradientBottom_Desc)

        if (gradientTopDesc != null) {
            val first: String
            val second: String
            if (label != TextDecoder.decodeText("", "") && label != TextDecoder.decodeText("", "")) {
                first = ""
                second = ""
            } else {
                first = ""
                second = ""
            }
            gradientTopDesc.setLabelText(TextDecoder.decodeText(first, second))
        }

        val gradientBottomDescText2 = getString(R.string.cancel_anytime, "")
        gradientBottomDesc?.setLabelText(gradientBottomDescText2)

        val gradientBottomTitle2 = promoView?.findViewById<TextView>(R.id.gradientBottom_Title2)
        // The same two-colour array goes to all five text views through the Alt variant.
        applyTextGradientAlt(gradientHeroTitle, colorTop)
        applyTextGradientAlt(gradientBottomTitle, colorTop)
        applyTextGradientAlt(gradientTopDesc, colorTop)
        applyTextGradientAlt(gradientBottomDesc, colorTop)
        applyTextGradientAlt(gradientBottomTitle2, colorTop)

        // A mutable holder shared by reference, so AnimationUpdateListener reads and changes the
        // same value across frames.
        val shouldFrameGuard = Ref.BooleanRef()
        shouldFrameGuard.element = true
        jsonAnim?.addAnimatorListener(DispatchingAnimatorListener(this, 10))

        if (jsonAnim != null) {
            val animatorListener = AnimationUpdateListener(shouldFrameGuard, this, 1)
            jsonAnim.addAnimatorUpdateListener(animatorListener)
        }

        jsonAnim?.playAnimation()

        // Adds the Lottie view to the registry only once, and pauses it right away if the activity
        // is already paused, keeping it in step with onPause and onResume.
        val registry = animatorSetHolder.target as Dispatcher
        if (jsonAnim != null) {
            val lottieViews = registry.current as ArrayList<LottieAnimationView>
            val contains = lottieViews.contains(jsonAnim)
            var target: LottieAnimationView? = jsonAnim
            if (contains) {
                target = null
            }

            if (target != null) {
                if (registry.paused) {
                    target.pauseAnimation()
                }
                lottieViews.add(target)
            }
        }
    }

    /** Set while the offer's intro animation plays and while its overlay shows. */
    @JvmField var isAnimating: Boolean = false
    @JvmField var isShowing: Boolean = false

    val overlayView: View?
        get() = shimmerOverlay

    @JvmField val contentController = IntroController()

    /**
     * Toggles only shimmerView and leaves shimmerOverlay and the pulse untouched.
     */
    fun setExpanded(expanded: Boolean) {
        shimmerView?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** Stops the shimmer that runs over the offer during its intro. */
    inner class IntroController {
        fun reset() {
            // Cancels the pulse instead of pausing it and puts the overlay back at translation 0.
            pulseAnimator?.cancel()
            shimmerOverlay?.translationY = 0f
        }
    }
}
