/*
 * Drives a subscription paywall screen that loads product details, picks the product to buy from
 * the page label and the trial or offer mode, and keeps price texts, gradients and countdowns in
 * step with that choice. Product data arrives through onBackPressedAction, which fills the trial
 * flags and monthPrice and then posts UI work back to uiHandler. The labels depend on those
 * values, and purchases flow through onBillingItemSelected to the shared billing repository. When
 * the user leaves, onPurchaseResult can divert into a retention dialog (showPriceDialog) or a
 * discount layer (onResumeAfterAdjust), both of which reset or start timers held in the shared
 * SessionState.
 */
package melbenex.photosrecovery.allrecovery.ui.act.billing

import androidx.constraintlayout.widget.ConstraintLayout
import analytics.EventReporter
import app.analytics.FeatureGate
import app.analytics.PurchaseEventReporter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.ui.AppContextHolder
import app.billing.BillingRepositoryHolder
import app.billing.ProductKey
import app.errors.BillingException
import app.billing.model.BillingItem
import app.billing.model.BillingList
import app.billing2.BillingBaseActivity
import app.billing2.BillingClickListener
import app.billing2.BillingGradientSupplier
import app.billing2.BillingPageRunnable
import app.billing2.ViewAnimationRunnable
import app.tasks.ActionTouchListener
import app.tasks.TaggedHolder
import app.color.ClickDispatcher
import app.core.TextCodec
import com.airbnb.lottie.LottieAnimationView
import ads2.AppHelper
import ads2.ClickGuard
import ads2.DisplayCountdownTimer
import ads2.Logger2
import common.RetainCountdownTimer
import ads2.SessionState
import app.config.RemoteConfig as RemoteConfig2
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.ItalicTextView
import melbenex.photosrecovery.allrecovery.view.StrikeThroughTextView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.ListUtils
import loggers.LoggerHolder
import app.platform2.ConfigPrefs
import app.recovery.ui.RecoveryPromoFragment
import app.ads.callbacks.RemoteConfig
import app.dispatch2.TaskRunnable
import app.utils.DebugLog
import utilities.spToPx
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Paywall activity; mode flags such as isTrialFlow, isOfferMode and isPremiumOffer and many view
 * fields come from BillingBaseActivity and are switched here as the page moves between the plain,
 * offer and retention states.
 */
open class NewBillingPageActivity : BillingBaseActivity(), View.OnClickListener {

    /**
     * Plan chosen in onBackPressedAction from the queried details map by the label-specific key;
     * it stays null when that key is absent or the query failed.
     */
    @JvmField var billingPlan: BillingList? = null
    var priceText: TextView? = null
    var topImage: View? = null
    var descriptionText: TextView? = null
    /**
     * The four trial flags are cleared and then rebuilt from the product types on each
     * onBackPressedAction run, so they describe only the latest query result.
     */
    @JvmField var has3DayTrial = false
    @JvmField var has7DayTrial = false
    @JvmField var has14DayTrial = false
    @JvmField var has30DayTrial = false
    /**
     * Set by showAfterDelay once its minimum wait has passed.
     */
    var delayedShowReady = false
    /**
     * Initial price text, chosen by label when the property is initialised; onBackPressedAction
     * overwrites it with queried prices.
     */
    var monthPrice: String = if (label == TextCodec.decode("", "")) {
        TextCodec.decode("", "")
    } else {
        TextCodec.decode("", "")
    }

    // UI 渐变色配置 (延迟初始化)
    val bannerColors: IntArray by lazy { BillingGradientSupplier(this, 1).invoke() as IntArray }
    /**
     * Guards against reloading prices mid-purchase: refreshPrices returns early while it is true,
     * and onBillingItemSelected clears it on every exit path, including the early returns and the
     * finally block.
     */
    @JvmField val isPurchasing = AtomicBoolean(false)

    /**
     * 上报埋点事件
     */
    fun refreshCacheFlags() {
        // Each branch reports a trial or non-trial event; the trial branch adds a second event
        // only for allowed regions, and the purchase report below picks one of four event names
        // from offer mode and trial flow.
        if (isTrialFlow) {
            EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
            if (FeatureGate.isRegionAllowed(this@NewBillingPageActivity)) {
                EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
            }
        } else {
            EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
        }
        if (isOfferMode) {
            if (!isTrialFlow) {
                PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
            } else {
                PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
            }
        } else {
            if (!isTrialFlow) {
                PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
            } else {
                PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
            }
        }
    }

    /**
     * 判断是否符合“长期驻留”弹窗条件
     */
    fun needsLongStayPage(): Boolean {
        // Kotlin binds && tighter than ||, so this reads as (label matches one of two values AND
        // 14-day trial) OR 30-day trial.
        val isEligibleType = (label == TextCodec.decode("", "") ||
                label == TextCodec.decode("", "")) && has14DayTrial || has30DayTrial

        // Ineligible products and pages already in premium-offer mode never get the long-stay
        // page.
        if (!isEligibleType || isPremiumOffer) return false

        // Outside the trial flow an eligible page always qualifies, skipping the time check below.
        if (!isTrialFlow) return true

        // In the trial flow the page is skipped when the stored count is zero or the discount
        // layer is already inflated.
        if (SessionState.getStoredCount() == 0 || this.timerView != null) return false
        val now = System.currentTimeMillis()
        val prefs = ConfigPrefs.getConfigPrefs(AppContextHolder.getAppContext())
        val lastTime = prefs.prefs.getLong(TextCodec.decode("", ""), 0L)
        // 间隔（分钟）内不再展示
        val intervalMinutes = if (RemoteConfig2.getInstance().openDebug) RemoteConfig.getInstance().closeRetainInterval else 1440
        // True when nothing was stored (0) or the last showing is older than the interval; e.g. a
        // showing two hours ago gives 7,200,000 ms, which is at most 86,400,000, so false.
        // Math.abs also treats a clock set backwards as recent.
        return !(lastTime != 0L && Math.abs(now - lastTime) <= intervalMinutes * 60000)
    }

    /**
     * 根据当前标签获取对应的商品类型
     */
    open fun getPlanType(): ProductKey {
        // Maps the label to the non-trial product; any unmatched label falls back to UI_MONTH_C.
        return when (label) {
            TextCodec.decode("", "") -> ProductKey.UI_WEEK_A_139
            TextCodec.decode("", "") -> ProductKey.UI_WEEK_B_139
            TextCodec.decode("", "") -> ProductKey.UI_MONTH_C_139
            else -> ProductKey.UI_MONTH_C
        }
    }

    /**
     * 获取试用商品类型
     */
    open fun getTrialPlanType(): ProductKey {
        // Offer mode is checked before premium offer, so when both flags are set the offer variant
        // wins. Week plans use 7-day offer and 14-day premium trials, month plans use 14-day and
        // 30-day ones, and everything else gets the 3-day trial.
        return when (label) {
            TextCodec.decode("", "") -> {
                when {
                    isOfferMode -> ProductKey.UI_WEEK_A_TRIAL_7D_139
                    isPremiumOffer -> ProductKey.UI_WEEK_A_TRIAL_14D_139
                    else -> ProductKey.UI_WEEK_A_TRIAL_3D_139
                }
            }

            TextCodec.decode("", "") -> {
                when {
                    isOfferMode -> ProductKey.UI_WEEK_B_TRIAL_7D_139
                    isPremiumOffer -> ProductKey.UI_WEEK_B_TRIAL_14D_139
                    else -> ProductKey.UI_WEEK_B_TRIAL_3D_139
                }
            }

            TextCodec.decode("", "") -> {
                when {
                    isOfferMode -> ProductKey.UI_MONTH_C_TRIAL_14D_139
                    isPremiumOffer -> ProductKey.UI_MONTH_C_TRIAL_30D_139
                    else -> ProductKey.UI_MONTH_C_TRIAL_3D_139
                }
            }

            else -> {
                when {
                    isOfferMode -> ProductKey.UI_MONTH_C_TRIAL_14D
                    isPremiumOffer -> ProductKey.UI_MONTH_C_TRIAL_30D
                    else -> ProductKey.UI_MONTH_C_TRIAL_3D
                }
            }

        }
    }

    /**
     * 统一延迟刷新 UI
     */
    fun postUiUpdates() {
        // Runs selector 0 at once and selector 1 one second later on the same handler, so they
        // always run in that order.
        val handler = uiHandler
        handler.post(BillingPageRunnable(this, 0))
        handler.postDelayed(BillingPageRunnable(this, 1), 1000L)
    }

    /**
     * 动态更新按钮文案与弹窗文案
     */
    open fun updatePriceLabels() {
        // Three cases: a 3-day trial outside offer mode, an offer with a 7- or 14-day trial, or no
        // trial at all, where only the plain monthly price is shown.
        if (has3DayTrial && !isOfferMode) {
            when (label) {
                TextCodec.decode("", "") -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_trial)
                    priceText?.text =
                        getString(R.string.billing_trial_then_month_alt, TextCodec.decode("", ""), monthPrice)
                }

                TextCodec.decode("", "") -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_offer)
                    // Only this label sets the footer text in the trial case; the other branches
                    // leave it as it was.
                    footerText?.text =
                        getString(R.string.billing_footer_offer, TextCodec.decode("", ""))
                    priceText?.text =
                        getString(R.string.billing_trial_then_month_alt, TextCodec.decode("", ""), monthPrice)
                }

                else -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_trial)
                    priceText?.text =
                        getString(R.string.billing_trial_then_month, TextCodec.decode("", ""), monthPrice)
                }
            }
        } else if (isOfferMode && (has14DayTrial || has7DayTrial)) {
            when (label) {
                TextCodec.decode("", "") -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_trial)
                    priceText?.text =
                        getString(R.string.billing_trial_then_month_alt, TextCodec.decode("", ""), monthPrice)
                }

                TextCodec.decode("", "") -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_offer)
                    priceText?.text =
                        getString(R.string.billing_trial_then_month_alt, TextCodec.decode("", ""), monthPrice)
                }

                else -> {
                    subtitleText?.text = getString(R.string.billing_subtitle_trial)
                    priceText?.text =
                        getString(R.string.billing_trial_then_month, TextCodec.decode("", ""), monthPrice)
                }
            }
        } else {
            subtitleText?.text = getString(R.string.billing_subtitle)
            // Labels other than these two use the offer price string, and the two listed ones use
            // the standard monthly string.
            priceText?.text = if (label != TextCodec.decode("", "") &&
                label != TextCodec.decode("", "")
            ) {
                getString(R.string.billing_month_price_offer, monthPrice)
            } else {
                getString(R.string.billing_month_price, monthPrice)
            }
        }

        // 处理弹窗文案 (Long Stay Dialog)
        if (isPremiumOffer) {
            (supportFragmentManager.findFragmentByTag(TextCodec.decode("", "")) as? RecoveryPromoFragment)?.apply {
                appName = this@NewBillingPageActivity.monthPrice
                updateSubtitle()
            }
        }

        if (isOfferMode) {
            // The banner exists only in offer mode, after onResumeAfterAdjust has inflated
            // timerView.
            updateBannerStyles()
        }
    }

    /**
     * 动态更新折扣 Banner 的文字样式
     */
    open fun updateBannerStyles() {
        // Every lookup here goes through timerView, so the whole method does nothing until the
        // discount stub has been inflated.
        timerView?.findViewById<ItalicTextView>(R.id.discount2)?.let { discountText ->
            if (label != TextCodec.decode("", "") &&
                label != TextCodec.decode("", "")
            ) {
                val raw = resources.getString(R.string.billing_price_format)
                val formatted = String.format(raw, TextCodec.decode("", ""))
                // Enlarges the first character to 120sp and the second to 110sp; the formatted
                // text must have at least two characters or setSpan throws. Flag 33 is the
                // platform's SPAN_EXCLUSIVE_EXCLUSIVE.
                val spannable = SpannableString(formatted).apply {
                    setSpan(AbsoluteSizeSpan(AppContextHolder.application.spToPx(120f)), 0, 1, 33)
                    setSpan(AbsoluteSizeSpan(AppContextHolder.application.spToPx(110f)), 1, 2, 33)
                }
                discountText.text = spannable
                priceText?.text = getString(R.string.billing_trial_then_month, TextCodec.decode("", ""), monthPrice)
                priceOld?.setLabelText(extractTitleLine(TextCodec.decode("", "")))
                priceNew?.setLabelText(extractFirstLine(TextCodec.decode("", "")))
            } else {
                val raw = resources.getString(R.string.billing_price_format)
                val formatted = String.format(raw, TextCodec.decode("", ""))
                val spannable = SpannableString(formatted).apply {
                    // This label group enlarges only the first character, to 128sp.
                    setSpan(AbsoluteSizeSpan(AppContextHolder.application.spToPx(128f)), 0, 1, 33)
                }
                discountText.text = spannable
                priceText?.text = getString(R.string.billing_trial_then_month_alt, TextCodec.decode("", ""), monthPrice)
                priceOld?.setLabelText(extractTitleLine(TextCodec.decode("", "")))
                priceNew?.setLabelText(extractFirstLine(TextCodec.decode("", "")))
            }

            // 应用渐变色
            discountText.post(TaskRunnable(3, discountText, intArrayOf(resources.getColor(R.color.color_ffd53f_alpha), resources.getColor(R.color.color_ffffff_alpha))))
        }

        // 调整文本样式
        timerView?.findViewById<TextView>(R.id.text_remove)?.let {
            applyTextGradientStart(
                it, if (RemoteConfig2.getInstance().isDarkMode(this)) {
                    intArrayOf(resources.getColor(R.color.color_FAE06D), resources.getColor(R.color.color_c8a1f3), resources.getColor(R.color.billing_gradient_end))
                } else intArrayOf(resources.getColor(R.color.color_FAE27A), resources.getColor(R.color.color_c8efff))
            )
        }

        // 非高屏设备调整布局
        if (!AppHelper.isTallScreen(this)) {
            timerView?.findViewById<Space>(R.id.space_title)?.let {
                val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
                // On shorter screens the title spacer takes 8.2% of the parent height, and the two
                // guide images swap.
                layoutParams.matchConstraintPercentHeight = 0.082f
                it.layoutParams = layoutParams
            }
            timerView?.findViewById<Space>(R.id.space_21)?.visibility = View.VISIBLE
            timerView?.findViewById<AppCompatImageView>(R.id.guide_content)?.visibility = View.GONE
            timerView?.findViewById<AppCompatImageView>(R.id.guide_content1)?.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        // Binds the shared view fields from the base class; the listeners and animation below
        // assume these lookups have already run.
        priceText = findViewById(R.id.tv_next_price)
        findViewById<LottieAnimationView>(R.id.lottie_animation)?.apply {
            if (label == TextCodec.decode("", "")) visibility = View.VISIBLE
        }

        titleText = findViewById(R.id.app_name)
        closeIcon = findViewById(R.id.close_icon)
        shimmerView = findViewById(R.id.main_paywall_inner)
        shimmerOverlay = findViewById(R.id.btn_main_upgrade)
        loadingView = findViewById(R.id.avLoadingView2)
        container = findViewById(R.id.container)
        // Clips the container's children to its outline, so content follows the container's
        // background shape.
        container?.clipToOutline = true

        priceOld = findViewById(R.id.subscribe_first_mouth)
        priceNew = findViewById(R.id.subscribe_second_title)
        priceSale = findViewById(R.id.subscribe_second_mouth)
        animationView = findViewById(R.id.subscribe_free)
        rootConstraint = findViewById(R.id.image_icon_layout)
        footerText = findViewById(R.id.intro_tv_upgrade_title)
        topImage = findViewById(R.id.billing_top_image)

        descriptionText = findViewById(R.id.subscribe_first_title)
        descriptionText?.isVerticalScrollBarEnabled = false
        descriptionText?.isHorizontalScrollBarEnabled = false
        // Makes the description scrollable by touch without visible scroll bars.
        descriptionText?.movementMethod = ScrollingMovementMethod.getInstance()
        subtitleText = findViewById(R.id.coupon_discount)

        // Each listener carries a numeric selector that picks the action it performs on this
        // activity.
        shimmerView?.setOnTouchListener(ActionTouchListener(this, 4))
        container?.setOnClickListener(ClickDispatcher(this, 21))
        titleText?.setOnClickListener(BillingClickListener(this, 0))
        closeIcon?.setOnClickListener(BillingClickListener(this, 1))

        // 超矮屏隐藏顶部图片
        if (resources.displayMetrics.heightPixels <= 800) topImage?.visibility = View.GONE

        val colors = intArrayOf(
            resources.getColor(R.color.color_ff70d5),
            resources.getColor(R.color.color_ea8bdb),
            resources.getColor(R.color.color_ff74de)
        )

        // Splits one decoded source into a title line and a first line for the two price labels.
        priceOld?.setLabelText(extractTitleLine(TextCodec.decode("", "")))
        priceNew?.setLabelText(extractFirstLine(TextCodec.decode("", "")))

        applyTextGradientStart(priceOld, colors)
        applyTextGradientStart(priceNew, colors)
        applyTextGradientStart(priceSale, colors)

        // Animates two float properties of the container through 1.0 → 0.95 → 1.0 over 1000 ms;
        // repeatCount -1 is ValueAnimator.INFINITE, so the pulse runs until the animator is
        // cancelled.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(
            container,
            PropertyValuesHolder.ofFloat(TextCodec.decode("", ""), 1.0f, 0.95f, 1.0f),
            PropertyValuesHolder.ofFloat(TextCodec.decode("", ""), 1.0f, 0.95f, 1.0f)
        )
        pulseAnimator?.duration = 1000L
        pulseAnimator?.repeatCount = -1
        pulseAnimator?.repeatMode = ValueAnimator.REVERSE
        pulseAnimator?.start()

        val state = label
        // The extra diagnostics below are logged only when the Adjust ad check is false;
        // show_new_ui defaults to true when unset.
        val isAdjustAd = AppHelper.isAdjustAd()
        val logger = LoggerHolder.logger
        logger.logMessage("BillingUIHelper checkBillingExp139 >> isAdjustAd=$isAdjustAd")
        if (!isAdjustAd) {
            logger.logMessage(
                "BillingUIHelper checkBillingExp139 >> isBillingNewUser=" +
                        ConfigPrefs.getConfigPrefs(AppContextHolder.getAppContext()).prefs.getBoolean("show_new_ui", true)
            )
            logger.logMessage("BillingUIHelper checkBillingExp139 >> get type=$state")
        }

        // 关键文案
        val occ = findViewById<TextView>(R.id.tv_ocl_title)!!
        val lp = topImage?.layoutParams as LinearLayout.LayoutParams
        // Short screens hide three spacers and shrink the top image to 44dp and the headline to
        // 20sp; tall screens use 52dp and 22sp.
        if (!AppHelper.isTallScreen(this)) {
            findViewById<Space>(R.id.space_1)!!.visibility = View.GONE
            findViewById<Space>(R.id.space_3)!!.visibility = View.GONE
            findViewById<Space>(R.id.space)!!.visibility = View.GONE
            lp.width = resources.getDimensionPixelSize(R.dimen.px_44dp)
            occ.textSize = 20.0f
        } else {
            lp.width = resources.getDimensionPixelSize(R.dimen.px_52dp)
            occ.textSize = 22.0f
        }
        // Reassigned so the width change is applied through a new layout request.
        topImage?.layoutParams = lp
        applyTextGradientStart(occ, intArrayOf(resources.getColor(R.color.color_fb575f), resources.getColor(R.color.color_fc8585), resources.getColor(R.color.color_fc8585)))
        applyTextGradientStart(findViewById<TextView>(R.id.tv_ocl_des), intArrayOf(resources.getColor(R.color.color_with_s_stat), resources.getColor(R.color.color_with_a_stat)))

        applyTextGradientStart(footerText, bannerColors)
        // Runs last because it writes into priceText, subtitleText and footerText, which are bound
        // above.
        updatePriceLabels()
    }

    override fun onSetupComplete() {
        // Same event split as refreshCacheFlags; the purchase report is sent only when neither
        // offer mode nor premium offer is active.
        if (isTrialFlow) {
            EventReporter.reportEvent(this, TextCodec.decode("", ""))
            if (FeatureGate.isRegionAllowed(this@NewBillingPageActivity)) {
                EventReporter.reportEvent(this, TextCodec.decode("", ""))
            }
        } else {
            EventReporter.reportEvent(this, TextCodec.decode("", ""))
        }
        if (!isOfferMode && !isPremiumOffer) {
            PurchaseEventReporter.reportPurchase(this, TextCodec.decode("", ""), !isTrialFlow, requestCode)
        }
    }

    /**
     * Intentionally empty: this page needs no layout step before initViews.
     */
    override fun prepareLayout() {
    }

    /**
     * 购买执行逻辑
     */
    override fun onBillingItemSelected(currentPlan: BillingItem) {

        val handler = uiHandler
        // A finished or destroyed activity aborts the purchase at once and releases the purchase
        // guard.
        if (AppHelper.isActivityGone(this)) {
            isPurchasing.set(false)
            return
        }

        try {
            Logger2.log(TextCodec.decode("", ""), "currentPlan = $currentPlan")

            val repository = BillingRepositoryHolder.repository

            // 发起支付请求
            val launched = repository.purchaseProduct(this, currentPlan.type, currentPlan.productId)
            if (launched) {
                repository.updateIsPurchased(true)

                // 上报行为数据
                if (isTrialFlow) {
                    EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
                    if (FeatureGate.isRegionAllowed(this@NewBillingPageActivity)) {
                        EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
                    }
                } else {
                    EventReporter.reportEvent(AppContextHolder.getAppContext(), TextCodec.decode("", ""))
                }

                // Premium offer takes precedence over offer mode when choosing the purchase event
                // name.
                if (isOfferMode && !isPremiumOffer) {
                    PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
                } else if (isPremiumOffer) {
                    PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
                } else {
                    PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
                }

                // Follow-up UI work is posted to the handler rather than run inline.
                handler.post(BillingPageRunnable(this, 3))
            }
        } catch (e: BillingException) {
            Logger2.log(TextCodec.decode("", ""), " buy error : $e")

            if (AppHelper.isActivityGone(this@NewBillingPageActivity)) {
                isPurchasing.set(false)
                return
            }

            // The first failure only marks the first run as done; later failures set needsRefresh.
            if (!BillingBaseActivity.isFirstRun()) {
                needsRefresh = true
            } else {
                BillingBaseActivity.markFirstRunDone()
            }

            // 根据错误码分别处理
            when (e.code) {
                2002 -> {
                    handler.post(BillingPageRunnable(this, 6))
                }

                // This code marks the product as owned and runs the same two-step refresh as
                // postUiUpdates.
                2003 -> {
                    BillingRepositoryHolder.repository.updateIsPurchased(true)
                    postUiUpdates()
                }

                2006,
                2008 -> {
                    handler.post(BillingPageRunnable(this, 5))
                }

                2007 -> {
                    // This code clears the owned state before posting its follow-up.
                    BillingRepositoryHolder.repository.updateIsPurchased(false)
                    handler.post(BillingPageRunnable(this, 4))
                }
            }
        } finally {
            isPurchasing.set(false)
        }
    }

    override fun onPurchaseResult(i: Int) {
        // Repeated results arriving too quickly are dropped.
        if (ClickGuard.isFastClick(i)) return
        if (!isPremiumOffer) refreshCacheFlags()

        // Eligible pages stay open with the retention dialog; otherwise the counters are stored
        // for non-trial flows and the page leaves.
        if (needsLongStayPage()) {
            showPriceDialog(false)
        } else {
            if (isPremiumOffer && !isTrialFlow) SessionState.saveCount(1)
            if (isOfferMode && !isTrialFlow) SessionState.saveRetainCount(1)

            openMainOrFinish()
        }
    }

    override fun onBackPressedAction() {
        // Loads details synchronously from the repository; refreshPrices calls this on
        // Dispatchers.IO, and the back callback calls it on the main thread.
        val skuDetailsMap = HashMap<String, BillingList>()
        try {
            val details = BillingRepositoryHolder.repository.querySkuDetails()
            skuDetailsMap.putAll(details)
            Logger2.log(TextCodec.decode("", ""), "refreshBillingData:$skuDetailsMap")
        } catch (e: BillingException) {
            e.printStackTrace()
            // On this code the product is marked owned, and the empty map then makes the method
            // return before any flag changes.
            if (2003 == e.code) {
                BillingRepositoryHolder.repository.updateIsPurchased(true)
            }
        }

        // 计划匹配
        val targetKey = when (label) {
            TextCodec.decode("", "") -> TextCodec.decode("", "")
            TextCodec.decode("", "") -> TextCodec.decode("", "")
            TextCodec.decode("", "") -> TextCodec.decode("", "")
            else -> TextCodec.decode("", "")
        }
        // Returns early when the label's key is missing or its item list is empty, leaving the
        // previous flags and monthPrice untouched.
        billingPlan = skuDetailsMap[targetKey]
        val plan = billingPlan ?: return
        val detailsList = plan.items ?: emptyList()
        if (ListUtils.isEmpty(detailsList)) return
        // Flags are cleared before the scan so stale trials from a previous query can't remain
        // set.
        has3DayTrial = false
        has7DayTrial = false
        has14DayTrial = false
        has30DayTrial = false

        for (item in detailsList) {
            if (item != null) {
                // Overwritten for each non-null item, so the price of the last such item in the
                // list wins.
                monthPrice = item.price
                val type = item.type
                if (ProductKey.UI_MONTH_C_TRIAL_3D == type ||
                    ProductKey.UI_WEEK_A_TRIAL_3D_139 == type ||
                    ProductKey.UI_WEEK_B_TRIAL_3D_139 == type ||
                    ProductKey.UI_MONTH_C_TRIAL_3D_139 == type
                ) {
                    has3DayTrial = true
                    Logger2.log(TextCodec.decode("", ""), "has3DayFree = true; type = $type")
                }
                if (ProductKey.UI_WEEK_A_TRIAL_7D_139 == type || ProductKey.UI_WEEK_B_TRIAL_7D_139 == type) {
                    has7DayTrial = true
                    Logger2.log(TextCodec.decode("", ""), "has7DayFree = true; type = $type")
                }
                if (ProductKey.UI_MONTH_C_TRIAL_14D == type ||
                    ProductKey.UI_WEEK_A_TRIAL_14D_139 == type ||
                    ProductKey.UI_WEEK_B_TRIAL_14D_139 == type ||
                    ProductKey.UI_MONTH_C_TRIAL_14D_139 == type
                ) {
                    has14DayTrial = true
                    Logger2.log(TextCodec.decode("", ""), "has14DayFree = true; type = $type")
                }
                if (ProductKey.UI_MONTH_C_TRIAL_30D == type ||
                    ProductKey.UI_MONTH_C_TRIAL_30D_139 == type
                ) {
                    has30DayTrial = true
                    Logger2.log(TextCodec.decode("", ""), "has30DayFree = true; type = $type")
                }
            }
        }
        // 发送消息到主线程 Handler
        uiHandler.post(BillingPageRunnable(this, 7))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 记录当前页面类型与来源
        val pageType = label
        val source = intent?.getStringExtra(TextCodec.decode("", "")) ?: ""
        // The reporter fields are set before super.onCreate, so they are already in place during
        // the base class's creation steps.
        PurchaseEventReporter.priceSuffix = pageType
        PurchaseEventReporter.currencyCode = source

        super.onCreate(savedInstanceState)

        // 注册返回键拦截回调
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressedAction()
        })
    }

    override fun showPriceDialog(isRestore: Boolean) {
        // Captured before the mode flags change, so the fragment receives the price in effect when
        // the dialog opened.
        val baseMonthPrice = monthPrice
        // Switching to premium offer makes getTrialPlanType return the 14- or 30-day premium
        // variants and lets updatePriceLabels forward prices to the fragment.
        isOfferMode = false
        isPremiumOffer = true
        rootConstraint?.visibility = View.VISIBLE
        priceOld?.setLabelText(extractTitleLine(if (TextCodec.decode("", "") != label && TextCodec.decode("", "") != label) {
            TextCodec.decode("", "")
        } else {
            TextCodec.decode("", "")
        }))
        priceNew?.setLabelText(extractFirstLine(if (TextCodec.decode("", "") != label && TextCodec.decode("", "") != label) {
            TextCodec.decode("", "")
        } else {
            TextCodec.decode("", "")
        }))
        // Records when the trial retention started, but only for a fresh showing rather than a
        // pending one.
        if (isTrialFlow && !isPendingAction) SessionState.saveDuration(System.currentTimeMillis())
        // 停止之前的计时器
        SessionState.activeConfig?.cancel()
        SessionState.activeConfig = null
        SessionState.saveElapsed(0L)
        SessionState.saveRetainCount(1)
        SessionState.saveStartTime(0L)
        SessionState.isGuideShown = false
        SessionState.lastTimestamp = 0L
        SessionState.lastElapsed = 0L

        val isForce = isRestore || !SessionState.shouldShowCloseRetainGuide()

        // A pending action always shows the close control; otherwise it is shown when the dialog
        // is a restore or when the close guide should not be shown.
        val showClose = if (isPendingAction) true else isForce
        val isCountdown = (SessionState.getStoredInt() != 0)

        rootConstraint?.let { layout ->
            val id = layout.id

            val fragment = RecoveryPromoFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(TextCodec.decode("", ""), showClose)
                    putBoolean(TextCodec.decode("", ""), isCountdown)
                    putBoolean(TextCodec.decode("", ""), isTrialFlow)
                    putBoolean(TextCodec.decode("", ""), isPendingAction)

                    putString(TextCodec.decode("", ""), baseMonthPrice)
                    putString(TextCodec.decode("", ""), baseMonthPrice)

                    putBoolean(TextCodec.decode("", ""), hasPendingPromo)
                    putBoolean(TextCodec.decode("", ""), isFromNotification)
                    putString(TextCodec.decode("", ""), label)
                    putInt(TextCodec.decode("", ""), requestCode)
                }
            }
            val tag = TextCodec.decode("", "")

            // The synchronous commit attaches the fragment before this method returns, so a later
            // findFragmentByTag in updatePriceLabels finds it; state loss is accepted if the
            // activity is already saving state.
            supportFragmentManager.beginTransaction()
                .replace(id, fragment, tag)
                .commitNowAllowingStateLoss()
        }

        // 清理临时状态位
        hasPendingPromo = false
    }

    override fun initViewsAfterIntent() {
        // A pending action restores the retention dialog at once and is consumed here.
        if (isPendingAction) {
            showPriceDialog(true)
            isPendingAction = false
            return
        }

        if (!hasPendingPromo && SessionState.getStoredInt() == 0) {
            // Remaining time to the stored end time; e.g. if the timeout were 600,000 ms and the
            // end were 120,000 ms away, the dialog would resume with 120,000 ms left. An expired
            // or over-long value instead stores count 1.
            val left = SessionState.getStoredTimestamp() - System.currentTimeMillis()
            if (left > 0 && left <= FeatureGate.getTimeoutMillis(AppContextHolder.getAppContext())) {
                SessionState.startTime = left
                SessionState.isPaused = true
                showPriceDialog(true)
                return
            }
            SessionState.saveCount(1)
        }

        // A previously shown offer reopens the discount layer directly and is consumed.
        if (hasShownOffer) {
            isOfferMode = true
            onResumeAfterAdjust(false)
            hasShownOffer = false
        } else {
            // 长停挽留及其对应的价格倒计时
            if (!hasPendingPromo && SessionState.getStoredCount() == 0) {
                val remaining = SessionState.getStoredTimestamp() - System.currentTimeMillis()
                // Same resume test as above, for the discount layer: the remaining time is stored
                // for onResumeAfterAdjust, which reads it because isGuideShown is now true.
                if (remaining > 0 && remaining <= FeatureGate.getTimeoutMillis(AppContextHolder.getAppContext())) {
                    SessionState.lastTimestamp = remaining
                    SessionState.isGuideShown = true
                    isOfferMode = true
                    onResumeAfterAdjust(false)
                    return
                }
                SessionState.saveRetainCount(1)
            }

            if (!hasPendingPromo) {
                if (isPromoActive) {
                    showPromoOnce()
                } else {
                    // 启动倒计时 (默认 15 秒，可通过远程配置调整)
                    val callback = BillingGradientSupplier(this, 0)
                    val countdownSeconds: Int
                    if (RemoteConfig2.getInstance().openDebug) {
                        countdownSeconds = RemoteConfig.getInstance().billingLongRetainTime
                        DebugLog.log(TextCodec.decode("", "") + countdownSeconds)
                    } else {
                        // Outside debug the countdown length is read with a default of 15 seconds.
                        countdownSeconds = TextCodec.readInt(this, null, TextCodec.decode("", ""), 15)
                        DebugLog.log(TextCodec.decode("", "") + countdownSeconds)
                    }
                    // One extra second is added, so the 15-second default runs 15 × 1000 + 1000 =
                    // 16,000 ms; the timer is stored so showPriceDialog and refreshPrices can
                    // cancel it.
                    val timer = RetainCountdownTimer(callback, countdownSeconds * 1000L + 1000L)
                    Logger2.log(SessionState.TAG, TextCodec.decode("", ""))
                    timer.start()
                    SessionState.activeConfig = timer
                }
            }
        }
    }

    /**
     * 显示折扣页并启动长停倒计时
     */
    override fun onResumeAfterAdjust(resumeStored: Boolean) {
        // A ViewStub can inflate only once, so inflation happens only while timerView is null and
        // later calls reuse the inflated view.
        if (timerView == null) {
            val viewStub = findViewById<ViewStub>(R.id.discount_layout_stub)
            timerView = viewStub?.inflate()
            if (timerView != null) {
                val bg = timerView!!.findViewById<View>(R.id.right_slide_view)
                if (bg != null) {
                    try {
                        // Android O and newer use the discount drawable. Older versions, and any
                        // failure while setting it, fall back to the dark drawable or a flat color
                        // depending on dark mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            bg.setBackgroundResource(R.drawable.bg_discount)
                        } else {
                            if (RemoteConfig2.getInstance().isDarkMode(this)) {
                                bg.setBackgroundResource(R.drawable.bg_discount_dk)
                            } else {
                                bg.setBackgroundColor(this.resources.getColor(R.color.color_efa958, null))
                            }
                        }
                    } catch (e: Exception) {
                        if (RemoteConfig2.getInstance().isDarkMode(this)) {
                            bg.setBackgroundResource(R.drawable.bg_discount_dk)
                        } else {
                            bg.setBackgroundColor(this.resources.getColor(R.color.color_efa958, null))
                        }
                    }
                }
            }
        }
        strikePrice1 = timerView?.findViewById<StrikeThroughTextView>(R.id.text_strike_one)
        strikePrice3 = timerView?.findViewById<StrikeThroughTextView>(R.id.text_strike_three)
        strikePrice2 = timerView?.findViewById<StrikeThroughTextView>(R.id.text_strike_two)

        val colors = intArrayOf(
            resources.getColor(R.color.color_6feeff),
            resources.getColor(R.color.color_ff52d5),
            resources.getColor(R.color.color_ff6fdb)
        )
        applyTextGradientEnd(strikePrice1, colors)
        applyTextGradientEnd(strikePrice3, colors)
        applyTextGradientEnd(strikePrice2, colors)

        val colors2 = if (!RemoteConfig2.getInstance().isDarkMode(this)) {
            intArrayOf(resources.getColor(R.color.color_84ff4c), resources.getColor(R.color.color_b2ff53))
        } else {
            intArrayOf(
                resources.getColor(R.color.color_84ff4c),
                resources.getColor(R.color.color_beff8f),
                resources.getColor(R.color.color_b2ff53)
            )
        }

        applyTextGradientStart(timerView?.findViewById<TextView>(R.id.text_only_p), colors2)

        val colors3 = intArrayOf(
            resources.getColor(R.color.color_fb575f), resources.getColor(R.color.color_fc8585)
        )

        applyTextGradientStart(timerView?.findViewById<TextView>(R.id.text_remove2), colors3)

        // A previously shown offer only sets static strike-through texts and starts no countdown.
        if (hasShownOffer) {
            strikePrice1?.text = TextCodec.decode("", "")
            strikePrice3?.text = TextCodec.decode("", "")
            strikePrice2?.text = TextCodec.decode("", "")
        } else {
            // 初始化倒计时
            val handler = TaggedHolder(this, 21)
            var duration = SessionState.getStoredDuration()
            // Uses the stored duration only when resuming with a positive value; otherwise it
            // takes the remaining time saved by initViewsAfterIntent when the guide is shown, or
            // else the full configured timeout.
            if (!resumeStored || duration <= 0L) {
                duration = if (SessionState.isGuideShown) {
                    SessionState.lastTimestamp
                } else {
                    FeatureGate.getTimeoutMillis(AppContextHolder.getAppContext())
                }
            }

            SessionState.saveRetainCount(0)
            // Stores the absolute end time (now plus duration) so a later visit can compute how
            // long is left.
            SessionState.saveStartTime(System.currentTimeMillis() + duration)
            Logger2.log(SessionState.TAG, "startLongStayCountDown>>>countDownTime:$duration")

            // Cancels any earlier countdown first, so only one display timer runs and it stays
            // referenced in SessionState.
            SessionState.activeTimer?.cancel()
            SessionState.activeTimer = null
            SessionState.lastElapsed = duration
            val countdownTimer = DisplayCountdownTimer(duration, handler)
            countdownTimer.start()
            SessionState.activeTimer = countdownTimer
        }

        updateBannerStyles()
        // Reported each time the discount layer is shown.
        PurchaseEventReporter.reportPurchase(AppContextHolder.getAppContext(), TextCodec.decode("", ""), !isTrialFlow, requestCode)
    }

    override fun refreshPrices() {
        // 停止之前的计时器
        SessionState.activeConfig?.cancel()
        SessionState.activeConfig = null

        if (isPurchasing.get()) return
        // Cancels any previous load, so only the most recent refresh runs; errors in the coroutine
        // are printed rather than crashing.
        priceTracker?.cancel(null)

        priceTracker = lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            withContext(Dispatchers.IO) {
                onBackPressedAction()
            }
        }
    }

    /**
     * Intentionally empty: clicks go through the dedicated listeners set in initViews.
     */
    override fun onClick(v: View) {}

    companion object {
        /**
         * 跳转入口点
         * @param requestCode 请求码
         */
        @JvmStatic
        fun start(
            requestCode: Int,
            activity: Activity,
            source: String,
            isFromHome: Boolean,
            isColdStart: Boolean
        ) {
            // Passes the home and cold-start flags, the request code and the source as extras, and
            // returns the result to the caller through startActivityForResult.
            val intent = Intent(activity, NewBillingPageActivity::class.java)
            intent.putExtra(TextCodec.decode("", ""), isFromHome)
            intent.putExtra(TextCodec.decode("", ""), isColdStart)
            intent.putExtra(TextCodec.decode("", ""), requestCode)
            intent.putExtra(TextCodec.decode("", ""), source)

            activity.startActivityForResult(intent, requestCode)
            Logger2.log(TextCodec.decode("", ""), "isFromHome=$isFromHome;isClodStart=$isColdStart")
        }

        const val defaultFlag: Int = 0

        @JvmStatic
        fun showAfterDelay(helper: NewBillingPageActivity, startTime: Long) {
            // Does nothing unless at least one trial was found by onBackPressedAction.
            if (helper.has3DayTrial || helper.has14DayTrial || helper.has30DayTrial || helper.has7DayTrial) {
                try {
                    // 至少等待 2200 毫秒
                    val elapsed = System.currentTimeMillis() - startTime
                    // Blocks the calling thread until 2200 ms have passed since startTime; e.g.
                    // 500 ms elapsed means a 1700 ms sleep, and 2200 ms or more means no sleep.
                    if (elapsed < 2200L) Thread.sleep(2200 - elapsed)
                    helper.delayedShowReady = true
                    // The animation runs on the UI thread, and the pending message 200 is removed
                    // so it cannot fire after this.
                    helper.runOnUiThread(ViewAnimationRunnable(helper, 1))
                    helper.uiHandler.removeMessages(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Billing answered premium: refresh the page
    fun onBillingReady() {
        // Uses the same two-step refresh: selector 0 at once and selector 1 after one second.
        postUiUpdates()
    }
}
