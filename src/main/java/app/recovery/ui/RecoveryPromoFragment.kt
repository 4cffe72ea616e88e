/*
 * Shows a promotional offer page whose content and path are picked from the fragment arguments
 * that initView reads. If one boolean argument is set, the offer banner is inflated from a
 * ViewStub and revealed, either instantly or through staggered fade-and-slide animations.
 * Otherwise the fragment reports a purchase event, increments a counter in config prefs, and
 * inflates a shorter intro layout that animates in and then fades out as a whole. The offer path
 * starts a close countdown whose duration and timer live in the shared SessionState object, which
 * lets onStart restart it later. The companion holds the shared sShowPromo flag and the
 * RemoteConfig flag update used by both paths.
 */
package app.recovery.ui

import app.ui.BaseFragment
import refresh.ItemState
import androidx.constraintlayout.widget.ConstraintSet
import app.work.ButtonActionRunnable
import app.billing2.GradientTextRunnable
import app.color.DispatchingAnimatorListener
import app.config.RemoteConfig
import app.ui.AppContextHolder
import ads2.AppHelper
import app.core2.getStatusBarHeight
import app.utils.SdkUtils
import app.analytics.FeatureGate
import app.analytics.PurchaseEventReporter
import app.platform2.ConfigPrefs
import ads2.DisplayCountdownTimer
import ads2.Logger2
import ads2.SessionState
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import melbenex.photosrecovery.allrecovery.R
import melbenex.photosrecovery.allrecovery.view.ItalicTextView
import melbenex.photosrecovery.allrecovery.view.StrikeThroughTextView

class RecoveryPromoFragment : BaseFragment() {
    /**
     * Set true in onResume and false in onFragmentPause. Android calls onStart before onResume, so
     * on the very first start this is still false and onStart returns early; the countdown restart
     * only happens on later starts.
     */
    private var isResumed = false

    /**
     * Root of the intro layout inflated in dismissPromo2. It is null until then, and the null
     * check there makes the stub lookup and inflation happen at most once per fragment instance.
     */
    private var inflatedContainer: View? = null
    /**
     * Looked up in initView; showPromoViews later swaps its background to the status-bar variant.
     */
    var backgroundView: View? = null
    @JvmField var isFirstShow: Boolean = false
    private var hasLimitedOffer: Boolean = false
    var appName = ""
    private var countryCode = ""
    private var showCloseTimer: Boolean = false
    var isDismissed: Boolean = false
    private var hasConnection: Boolean = false
    /**
     * Root of the offer layout, inflated once in showPromoViews. Until it is set,
     * startCloseCountDown returns without doing anything, and updateSubtitle only affects views
     * found inside it.
     */
    @JvmField var bannerView: View? = null
    @JvmField var pendingView: View? = null
    /**
     * Read from arguments (0 when absent) and passed unchanged to every purchase report.
     */
    @JvmField var sourceType = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        isResumed = true
        super.onResume()

    }

    override fun onStart() {
        super.onStart()


        if (!isResumed) return


        // Both values come from the process-wide SessionState, so they reflect whatever countdown
        // ran last, not only one started by this instance.
        val timeRemaining = SessionState.getStoredInt()
        val totalDuration = SessionState.getStoredLong()


        // Restart a countdown that was interrupted while the page was away
        if (timeRemaining == 0 && totalDuration > 0) {
            // Passing true lets startCloseCountDown reuse the stored positive duration instead of
            // fetching a fresh timeout.
            startCloseCountDown(true)
        }
    }

    /**
     * Not a lifecycle override, so it runs only when called explicitly. Without that call,
     * isResumed stays true after the first resume.
     */
    fun onFragmentPause() {
        isResumed = false

    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_promo_recovery
    }

    override fun bindListeners() {
    }

    /**
     * Every field has to be filled before handlePromoDisplay runs, because reporting reads
     * isFirstShow and sourceType, and the subtitle reads countryCode and appName. When arguments
     * is null, the strings fall back to "", the booleans to false and sourceType to 0.
     */
    override fun initView() {
        // Together with the animate argument, this gates the Lottie animation in showPromoViews.
        hasConnection = SessionState.shouldShowCloseRetainGuide()
        arguments?.getString(AppHelper.decodeText("", ""))

        appName = arguments?.getString(AppHelper.decodeText("", "")) ?: ""
        countryCode = arguments?.getString(AppHelper.decodeText("", "")) ?: ""
        hasLimitedOffer = arguments?.getBoolean(AppHelper.decodeText("", ""), false) ?: false

        backgroundView = view?.findViewById(R.id.background_container)

        isFirstShow = arguments?.getBoolean(AppHelper.decodeText("", ""), true) ?: false
        showCloseTimer = arguments?.getBoolean(AppHelper.decodeText("", ""), false) ?: false
        arguments?.getBoolean(AppHelper.decodeText("", ""), false)
        sourceType = arguments?.getInt(AppHelper.decodeText("", ""), 0) ?: 0

        // Passing false clears the RemoteConfig flag, but only when isFirstShow is false and the
        // flag is currently true. startCloseCountDown later sets it to true under the same
        // isFirstShow condition.
        updateConsentFlag(isFirstShow, false)
        handlePromoDisplay()

    }

    /**
     * Chooses between the offer path and the intro path. With null arguments, showPromo is false,
     * so the intro path runs.
     */
    private fun handlePromoDisplay() {
        val showPromo = arguments?.getBoolean(AppHelper.decodeText("", ""), true) ?: false

        if (showPromo) {
            val animate = arguments?.getBoolean(AppHelper.decodeText("", ""), true) ?: false
            showPromoViews(animate)
        } else {
            // Reporting and the counter update happen before any intro view is inflated, so they
            // still run if the stub lookup finds nothing.
            reportPurchase2()
            reportPurchaseNumber()
            dismissPromo2()
        }
    }

    /**
     * Sends !isFirstShow as the flag, the same value showPromoViews sends on the offer path.
     */
    private fun reportPurchase2() {
        PurchaseEventReporter.reportPurchase(
            AppContextHolder.getAppContext(),
            AppHelper.decodeText("", ""),
            !isFirstShow,
            sourceType
        )
    }

    /**
     * Read-increment-write on config prefs: a stored 2 becomes 3, and a missing entry reads as 0
     * and is written as 1. The read and the write are separate calls with nothing holding a lock
     * between them.
     */
    private fun reportPurchaseNumber() {
        val appContext = AppContextHolder.getAppContext()
        val config = ConfigPrefs.getConfigPrefs(appContext)
        val offerId = AppHelper.decodeText("", "")
        val currentCount = config.prefs.getInt(offerId, 0)
        val appContextTwo = AppContextHolder.getAppContext()
        ConfigPrefs.putInt2(
            ConfigPrefs.getConfigPrefs(appContextTwo),
            AppHelper.decodeText("", ""),
            currentCount + 1
        )
    }

    /**
     * Marks the shared flag false, inflates the intro layout once, then starts each child
     * animation independently. After 2500 ms, the whole container animates from 1 to 0 over 250
     * ms, ending at 2750 ms. That is after the latest child animation, which ends at 433 + 316 =
     * 749 ms.
     */
    private fun dismissPromo2() {
        sShowPromo = false
        if (inflatedContainer == null) {
            // Tall screens get one stub and others get the alternative. The same isTallScreen test
            // decides below whether the aspect-ratio adjustment runs.
            val stubId = if (AppHelper.isTallScreen(requireContext())) {
                R.id.vs_promo
            } else {
                R.id.vs_promo_only
            }

            val promoStub = view?.findViewById<ViewStub>(stubId)
            inflatedContainer = promoStub?.inflate()


            if (!AppHelper.isTallScreen(requireContext())) {
                val ctx = requireContext()
                val width = ctx.resources.displayMetrics.widthPixels.toFloat()
                val deviceHeight = ctx.resources.displayMetrics.heightPixels
                val statusBarHeight = ctx.getStatusBarHeight()
                val totalHeight = statusBarHeight + deviceHeight
                // Height includes the status bar. For example, a width of 1080, a height of 1400
                // and a status bar of 80 give 1480 / 1080 ≈ 1.37. That is below 1.4, so the decor
                // constraints are changed.
                val aspectRatio = (totalHeight.toFloat()) / (width.toFloat())

                if (aspectRatio < 1.4f) {
                    val container = inflatedContainer
                    if (container != null) {
                        val layout = container.findViewById<ConstraintLayout>(R.id.con_main)
                        if (layout != null) {
                            val topDecor = view?.findViewById<View>(R.id.iv_top_decor)
                            val bottomDecor = view?.findViewById<View>(R.id.iv_bottom_decor)

                            // Both decor views must be found in the fragment root before the
                            // constraint set is applied; otherwise the layout is left as inflated.
                            if (topDecor != null && bottomDecor != null) {
                                // The set starts empty rather than cloned from the layout. It pins
                                // the top decor to the parent's left edge and the bottom decor to
                                // the parent's right edge, each at 15% of the parent width.
                                val constraintBuilder = ConstraintSet()
                                constraintBuilder.connect(R.id.iv_top_decor, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                                constraintBuilder.connect(R.id.iv_bottom_decor, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                                constraintBuilder.constrainPercentWidth(R.id.iv_top_decor, 0.15f)
                                constraintBuilder.constrainPercentWidth(R.id.iv_bottom_decor, 0.15f)
                                constraintBuilder.applyTo(layout)

                                layout.setConstraintSet(null)
                                // Asks for a new layout pass so the applied parameters take
                                // effect.
                                layout.requestLayout()
                            }
                        }
                    }
                }
            }
        }


        // The gold pair is applied to the bottom text and the red pair to the top text.
        val primaryColors = intArrayOf(
            resources.getColor(R.color.color_FFC125),
            resources.getColor(R.color.color_FFE69D)
        )

        val alternateColors = intArrayOf(
            resources.getColor(R.color.color_FF6767),
            resources.getColor(R.color.color_FEA0A0)
        )

        val topTextView = inflatedContainer?.findViewById<TextView>(R.id.tv_up)
        // Posting moves the gradient work to a later main-thread message instead of running it
        // during this setup.
        topTextView?.post(GradientTextRunnable(topTextView, alternateColors, 3))


        val imageView = inflatedContainer?.findViewById<AppCompatImageView>(R.id.iv_title)
        if (imageView != null) {
            // The two animators run together: the 0-to-1 one over 183 ms, and the 538-to-0 one
            // over 283 ms with acceleration, so motion continues 100 ms after the first finishes.
            val fadeIn = ObjectAnimator.ofFloat(imageView, AppHelper.decodeText("", ""), 0f, 1f)
            fadeIn.duration = 183
            fadeIn.addListener(AudioTaskHolder(imageView, 0))

            val slideTop = ObjectAnimator.ofFloat(imageView, AppHelper.decodeText("", ""), 538f, 0f)
            slideTop.duration = 283
            slideTop.interpolator = AccelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(fadeIn, slideTop)
            animatorSet.start()
        }

        val guideImageView = inflatedContainer?.findViewById<AppCompatImageView>(R.id.iv_guide)
        if (guideImageView != null) {

            // In RTL, the image aligns to the end side, matching the mirrored start offset used
            // below.
            guideImageView.scaleType = if (AppHelper.isRtlLayout(requireActivity())) {
                ImageView.ScaleType.FIT_END
            } else {
                ImageView.ScaleType.FIT_START
            }


            val fadeIn = ObjectAnimator.ofFloat(guideImageView, AppHelper.decodeText("", ""), 0f, 1f)
            fadeIn.duration = 250
            fadeIn.addListener(AudioTaskHolder(guideImageView, 1))


            // The second animator starts at 461 in RTL and at -461 otherwise, so the guide always
            // travels 461 px toward 0 from the opposite side.
            val offsetX =
                if (AppHelper.isRtlLayout(requireActivity())) 461 else -461

            val slideX = ObjectAnimator.ofFloat(guideImageView, AppHelper.decodeText("", ""), offsetX.toFloat(), 0f)
            slideX.duration = 500
            slideX.interpolator = AccelerateInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(fadeIn, slideX)
            animatorSet.start()
        }



        val limitedToTextView = inflatedContainer?.findViewById<ItalicTextView>(R.id.tv_limited_to)
        if (limitedToTextView != null) {
            val alphaAnimator = ObjectAnimator.ofFloat(limitedToTextView, AppHelper.decodeText("", ""), 0f, 1f)
            // The delay of 383 plus the duration of 183 means this text finishes at 566 ms, after
            // the title and guide animations.
            alphaAnimator.startDelay = 383
            alphaAnimator.duration = 183
            alphaAnimator.addListener(TextFadeListener(limitedToTextView, 0))
            alphaAnimator.start()
        }


        val buyOfferLayout = inflatedContainer?.findViewById<LinearLayout>(R.id.ll_buy_offer)
        if (buyOfferLayout != null) {

            val alphaAnimator = ObjectAnimator.ofFloat(buyOfferLayout, AppHelper.decodeText("", ""), 0f, 1f)
            // Both animators share the 33 ms delay; the 101-to-0 animator runs 66 ms longer than
            // the 0-to-1 one.
            alphaAnimator.startDelay = 33
            alphaAnimator.duration = 150
            alphaAnimator.addListener(AnimatorDispatcher(buyOfferLayout, 0))


            val translateUpAnimator = ObjectAnimator.ofFloat(buyOfferLayout, AppHelper.decodeText("", ""), 101f, 0f)
            translateUpAnimator.startDelay = 33
            translateUpAnimator.duration = 216
            translateUpAnimator.interpolator = AccelerateInterpolator()


            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaAnimator, translateUpAnimator)
            animatorSet.start()
        }


        val bottomTextView = inflatedContainer?.findViewById<AppCompatTextView>(R.id.tv_bottom)
        if (bottomTextView != null) {
            // Same gradient count as the top text, but with the gold colours.
            bottomTextView.post(GradientTextRunnable(bottomTextView, primaryColors, 3))

            val alphaAnimator = ObjectAnimator.ofFloat(bottomTextView, AppHelper.decodeText("", ""), 0f, 1f)
            alphaAnimator.duration = 133
            alphaAnimator.addListener(AnimatorDispatcher(bottomTextView, 1))

            val translateUpAnimator = ObjectAnimator.ofFloat(bottomTextView, AppHelper.decodeText("", ""), 101f, 0f)
            translateUpAnimator.duration = 300
            translateUpAnimator.interpolator = AccelerateInterpolator()


            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaAnimator, translateUpAnimator)
            animatorSet.start()
        }


        val decorImageView = inflatedContainer?.findViewById<AppCompatImageView>(R.id.iv_decor)

        if (decorImageView != null) {

            // RTL selects the inverted drawable so the decor image is mirrored along with the
            // layout direction.
            if (AppHelper.isRtlLayout(requireContext())) {
                decorImageView.setImageResource(R.drawable.bg_living_room_prime_invert)
            } else {
                decorImageView.setImageResource(R.drawable.bg_living_room_prime)
            }


            val fadeIn = ObjectAnimator.ofFloat(decorImageView, AppHelper.decodeText("", ""), 0f, 1f)
            fadeIn.startDelay = 433
            fadeIn.duration = 316
            fadeIn.addListener(AudioTaskHolder(decorImageView, 2))
            fadeIn.start()
        }


        val ornamentView = inflatedContainer?.findViewById<AppCompatImageView>(R.id.iv_ornament)

        if (ornamentView != null) {
            val fadeIn = ObjectAnimator.ofFloat(ornamentView, AppHelper.decodeText("", ""), 0f, 1f)
            // Same delay and duration as the decor image, so both finish together at 749 ms.
            fadeIn.startDelay = 433
            fadeIn.duration = 316
            fadeIn.addListener(AudioTaskHolder(ornamentView, 3))
            fadeIn.start()
        }

        val alphaAnimator =
            ObjectAnimator.ofFloat(inflatedContainer, AppHelper.decodeText("", ""), 1f, 0f)
        alphaAnimator.startDelay = 2500
        alphaAnimator.duration = 250
        // The listener receives this fragment with code 2, unlike the child listeners, which
        // receive their own view.
        alphaAnimator.addListener(AnimatorDispatcher(this, 2))
        alphaAnimator.start()
    }


    /**
     * Sets the shared flag true, reports, inflates the banner once, fills its texts, then handles
     * each section. When animate is false, each section is made visible at once and the countdown
     * starts immediately using showCloseTimer. When animate is true, this method never calls
     * startCloseCountDown itself. Instead, the price section's animator gets a
     * VisibilityShowListener holding this fragment. Repeated calls, such as from
     * completeAnimation, report again and restart the animations on the existing banner.
     */
    fun showPromoViews(animate: Boolean) {
        sShowPromo = true
        val isConsent = !isFirstShow
        val dynamicId = AppHelper.decodeText("", "")
        val source = sourceType
        PurchaseEventReporter.reportPurchase(
            AppContextHolder.getAppContext(),
            dynamicId,
            isConsent,
            source
        )

        // The stub can be inflated only once, so later calls reuse bannerView.
        if (bannerView == null) {
            val stubId = if (AppHelper.isTallScreen(requireContext())) {
                R.id.vs_promo_v2
            } else {
                R.id.vs_promo_v2_only
            }
            val promoStub = view?.findViewById<ViewStub>(stubId)
            bannerView = promoStub?.inflate()
        }

        bannerView?.findViewById<ItalicTextView>(R.id.tv_limited_offer)?.let { textView ->
            val colors =
                intArrayOf(resources.getColor(R.color.color_FFC125), resources.getColor(R.color.color_FFE69D))
            val gradientRunnable = GradientTextRunnable(textView, colors, 3)

            textView.post(gradientRunnable)
        }

        backgroundView?.setBackgroundResource(R.drawable.bg_promodialog_statusbar)
        updateSubtitle()
        // The formatted text must have at least two characters, because the spans cover indices
        // 0–1 and 1–2 and setSpan rejects ranges beyond the text. The first character is sized at
        // 140 sp and the second at 120 sp, both converted to pixels.
        bannerView?.findViewById<TextView>(R.id.tv_price_format)?.let { textView ->
            val baseString = resources.getString(R.string.tv_price_format_recovery)

            val formatKey: String
            val formatSalt: String
            if (AppHelper.decodeText("", "") != countryCode && AppHelper.decodeText("", "") != countryCode) {
                formatKey = ""
                formatSalt = ""
            } else {
                formatKey = ""
                formatSalt = ""
            }

            val formattedString = String.format(baseString, AppHelper.decodeText(formatKey, formatSalt))
            AppHelper.decodeText("", "")

            val spannableString = SpannableString(formattedString)
            val applicationContext = AppContextHolder.application
            spannableString.setSpan(
                AbsoluteSizeSpan(SdkUtils.spToPx(applicationContext, 140f)), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val applicationContextTwo = AppContextHolder.application
            spannableString.setSpan(
                AbsoluteSizeSpan(SdkUtils.spToPx(applicationContextTwo, 120f)), 1, 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            textView.text = spannableString
        }

        bannerView?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener(ClickDispatcher(this, 0))

        // The animation plays only when both animate and hasConnection are true.
        // setMinProgress(0.4f) limits playback to the last 60% of the animation; otherwise the
        // view keeps the visibility it had in the layout.
        bannerView?.findViewById<LottieAnimationView>(R.id.iv_promo_wine)?.let { animationView ->
            if (animate && hasConnection) {
                animationView.visibility = View.VISIBLE
                animationView.setMinProgress(0.4f)
                animationView.addAnimatorListener(DispatchingAnimatorListener(animationView, 16))
                animationView.playAnimation()
            }
        }

        // Only the non-animated branch makes bannerView itself visible; the animated branch leaves
        // that to the visibility the layout or the listener provides.
        bannerView?.findViewById<ConstraintLayout>(R.id.cl_price)?.let { constraintLayout ->
            if (!animate) {
                bannerView?.visibility = View.VISIBLE
                constraintLayout.visibility = View.VISIBLE
                startCloseCountDown(showCloseTimer)
            } else {
                val alphaAnimator = ObjectAnimator.ofFloat(constraintLayout, AppHelper.decodeText("", ""), 0f, 1f)
                alphaAnimator.duration = 300

                alphaAnimator.addListener(VisibilityShowListener(this, constraintLayout))
                alphaAnimator.start()
            }
        }

        // Unlock section and unlock icon share the same timing: 0-to-1 over 233 ms and 284-to-0
        // over 210 ms.
        bannerView?.findViewById<ConstraintLayout>(R.id.cl_unlock_fit)?.let { constraintLayout ->
            if (!animate) {
                constraintLayout.visibility = View.VISIBLE
            } else {
                val alphaAnimator = ObjectAnimator.ofFloat(constraintLayout, AppHelper.decodeText("", ""), 0f, 1f)
                alphaAnimator.duration = 233
                alphaAnimator.addListener(LayoutFadeListener(constraintLayout, 1))

                val translateUpAnimator = ObjectAnimator.ofFloat(constraintLayout, AppHelper.decodeText("", ""), 284f, 0f)
                translateUpAnimator.duration = 210
                translateUpAnimator.interpolator = AccelerateInterpolator()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaAnimator, translateUpAnimator)
                animatorSet.start()
            }
        }

        bannerView?.findViewById<View>(R.id.iv_unlock)?.let { view ->
            if (!animate) {
                view.visibility = View.VISIBLE
            } else {
                val alphaAnimator = ObjectAnimator.ofFloat(view, AppHelper.decodeText("", ""), 0f, 1f)
                alphaAnimator.duration = 233
                alphaAnimator.addListener(AnimatorEndListener(view, 0))

                val translateUpAnimator = ObjectAnimator.ofFloat(view, AppHelper.decodeText("", ""), 284f, 0f)
                translateUpAnimator.duration = 210
                translateUpAnimator.interpolator = AccelerateInterpolator()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaAnimator, translateUpAnimator)
                animatorSet.start()
            }
        }

        // The text block starts farthest away (787 px) and its 0-to-1 animator is the shortest at
        // 110 ms.
        bannerView?.findViewById<ConstraintLayout>(R.id.cl_text)?.let { constraintLayout ->
            if (!animate) {
                constraintLayout.visibility = View.VISIBLE
            } else {
                val alphaAnimator = ObjectAnimator.ofFloat(constraintLayout, AppHelper.decodeText("", ""), 0f, 1f)
                alphaAnimator.duration = 110
                alphaAnimator.addListener(LayoutFadeListener(constraintLayout, 2))

                val translateUpAnimator = ObjectAnimator.ofFloat(constraintLayout, AppHelper.decodeText("", ""), 787f, 0f)
                translateUpAnimator.duration = 283
                translateUpAnimator.interpolator = AccelerateInterpolator()

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(alphaAnimator, translateUpAnimator)
                animatorSet.start()
            }
        }

        bannerView?.findViewById<LottieAnimationView>(R.id.iv_promo_text)?.let { animationView ->
            animationView.setOnClickListener(AnimatedClickListener(animationView, this))
        }
    }

    /**
     * No-op while bannerView is null. The price subtitle picks one of two string resources
     * depending on whether countryCode equals either of two decoded values. Both resources are
     * formatted with a decoded value and appName, which is "" when the argument was missing.
     */
    fun updateSubtitle() {

        bannerView?.findViewById<TextView>(R.id.tv_subtitle)?.let { textView ->
            textView.text = getString(R.string.tv_subtitle_limited_recovery)
        }


        bannerView?.findViewById<TextView>(R.id.tv_price_sub_title)?.let { textView ->
            val formattedString =
                if (AppHelper.decodeText("", "") == countryCode || AppHelper.decodeText("", "") == countryCode) {
                    val baseString = getString(R.string.tv_sub_limited_recovery_two)
                    val formattedString = String.format(baseString, AppHelper.decodeText("", ""), appName)
                    AppHelper.decodeText("", "")
                    formattedString
                } else {
                    val baseString = getString(R.string.tv_sub_limited_recovery)
                    val formattedString = String.format(baseString, AppHelper.decodeText("", ""), appName)
                    AppHelper.decodeText("", "")
                    formattedString
                }

            textView.text = formattedString
        }
    }

    companion object {
        init {
            AppHelper.decodeText("", "")
            AppHelper.decodeText("", "")
        }

        @JvmField
        val sAnalyticsTracker = ItemState(22)

        @JvmStatic
        fun updateConsentFlag(getNeedShowNewBilling: Boolean, isNeedShowNewBilling: Boolean) {
            if (!getNeedShowNewBilling && RemoteConfig.getInstance().isNeedShowNewBilling != isNeedShowNewBilling) {
                RemoteConfig.getInstance().isNeedShowNewBilling = isNeedShowNewBilling
                RemoteConfig.getInstance().saveConfig()
            }
        }

        @JvmField
        var sShowPromo: Boolean = true
    }

    /**
     * Returns immediately if the banner was never inflated. With a limited offer it only sets the
     * three texts and starts no timer. Otherwise it picks a duration: the stored one when resuming
     * with a positive stored value, else SessionState.startTime when paused, else the FeatureGate
     * timeout. For example, a fresh start that is not paused and gets a timeout of 900000 ms
     * records now + 900000 and starts a 900000 ms timer.
     */
    fun startCloseCountDown(isResume: Boolean) {
        val view = bannerView ?: return
        val countdownText = view.findViewById<StrikeThroughTextView>(R.id.tv_countdown)
        val daysText = bannerView?.findViewById<StrikeThroughTextView>(R.id.tv_day)
        val hoursText = bannerView?.findViewById<StrikeThroughTextView>(R.id.tv_hour)

        if (hasLimitedOffer) {

            countdownText?.setText(AppHelper.decodeText("", ""))
            daysText?.setText(AppHelper.decodeText("", ""))
            hoursText?.setText(AppHelper.decodeText("", ""))
        } else {
            // Sets the RemoteConfig flag to true unless isFirstShow is true.
            updateConsentFlag(isFirstShow, true)

            val countdownListener = ButtonActionRunnable(
                countdownText,
                daysText,
                hoursText,
                this, 14
            )

            val sessionState = SessionState
            val storedDuration = sessionState.getStoredLong()


            val remainingTime = if (!isResume || storedDuration <= 0) {
                if (sessionState.isPaused) {
                    sessionState.startTime
                } else {
                    FeatureGate.getTimeoutMillis(AppContextHolder.getAppContext())
                }
            } else {
                storedDuration
            }

            // Resets the stored count to 0 before the new run begins.
            sessionState.saveCount(0)

            // Records an absolute deadline, the current time plus the chosen duration, rather than
            // the duration itself.
            sessionState.saveStartTime(System.currentTimeMillis() + remainingTime)


            Logger2.log(SessionState.TAG, "startCloseCountDown>>>countDownTime:$remainingTime,isResume$isResume")

            // SessionState is a single shared object, so the previous timer is cancelled first.
            // This keeps one countdown ticking, even across fragment instances.
            sessionState.activeTimer?.cancel()
            sessionState.activeTimer = null
            sessionState.tickValue = remainingTime


            val newTimer = DisplayCountdownTimer(remainingTime, countdownListener).apply {
                start()
            }
            sessionState.activeTimer = newTimer
        }
    }

    /** The intro's closing animation ended: the offer shows. */
    fun completeAnimation(animated: Boolean) {
        // isDetached is true only after an explicit detach. When the check passes, showPromoViews
        // runs with animate true, so the purchase report is sent again.
        if (animated && !isDetached) {
            showPromoViews(animated)
        }
    }
}
