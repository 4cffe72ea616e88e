/*
 * Runs a loading screen that waits for an app-open or full-screen native ad and then closes. The
 * views and adPending are set up first; initView then either plays a Lottie animation or starts a
 * timed progress bar through handler3, and shows an already-held ad, closes for VIP users, or
 * starts the provider's ad load. Ad callbacks (onAdReady, onAdLoadFailed, onAdShow, onAdClose)
 * lead to showNativeAdView or finish. While paused3 is set, that work is stored in pendingLoad or
 * pendingFinish and replayed in onResume. The completed flag makes the body of onLoadingComplete
 * run at most once.
 */
package melbenex.photosrecovery.allrecovery

import app.tasks.ClickHandler

import app.ads.callbacks.AdCallbackRouter
import app.ads.callbacks.RemoteConfig

import app.dialog.MessageHandler

import app.selmevio.SwitchTask

import app.analytics.FeatureGate

import ads2.AdsSettings
import ads2.AppHelper
import ads2.Logger2

import app.utils.DebugLog

import app.billing.BillingRepositoryHolder

import app.billing.holder.ActivityLifecycleTracker
import app.ads.AppOpenLoader
import app.billing.holder.LoadingAdUserIdProvider
import app.billing.holder.MultiKindHolder
import app.billing.holder.UserIdRegistry
import app.billing.holder.UserIdSource

import app.ui.support.BaseActivity

import listener.ProgressController

import app.admanager.OpenAdManager

import androidx.core.content.ContextCompat

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView

import java.util.ArrayList
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

/**
 * The fields below are shared between the ad callbacks, the lifecycle methods and the companion's
 * onLoadingComplete.
 */
class OpenAdLoadingActivity : BaseActivity(), ProgressController {
    @JvmField
    var adPending = false
    @JvmField
    var random: Random? = null
    @JvmField
    var delayMillis: Long = 0
    @JvmField
    var progressSteps = 0
    @JvmField
    val completed = AtomicBoolean(false)
    @JvmField
    var pendingFinish = false
    @JvmField
    var pendingLoad = false
    @JvmField
    var stateSaved = false
    @JvmField
    val handler3: MessageHandler = MessageHandler(this, Looper.getMainLooper(), 14)

    override fun getDelayMillis(): Long = 1500L

    override fun initViews() {
        val key = AppHelper.decode("", "")
        val forceOpenAd = RemoteConfig.getInstance().forceOpenAd
        // adPending comes from the feature gate, combined with the remote forceOpenAd value.
        adPending = FeatureGate.checkFlag(this, key, AppHelper.decode("", ""), forceOpenAd)

        // Paired with detach in onDestroy.
        OpenAdManager.instance.attach(this)

        val loadingContainer = findViewById<LinearLayout>(R.id.loading_container)!!
        loadingContainer.visibility = View.VISIBLE

        val adContainer = findViewById<LinearLayout>(R.id.ll_ad)
        // Kept so onAdShow can hide this container once an ad is on screen.
        bannerLayout = adContainer

        val lottie = findViewById<LottieAnimationView>(R.id.loadingAnim)
        lottieView = lottie

        val progress = findViewById<ProgressBar>(R.id.progressbar)
        progressBar = progress
    }

    override fun initData() {
        // Registers the current provider with the shared holder so its ad state is tracked there.
        MultiKindHolder.getInstance().addListener(UserIdRegistry.getProvider())
    }

    override fun initView() {
        val listener = MultiKindHolder.getInstance().adStateListener
        // Routes the shared listener's ad events back to this activity's callbacks.
        listener.delegate = AdCallbackRouter(this, 13)

        // In animation mode no timer is started, so the screen waits only on ad callbacks. The
        // 180-degree rotation mirrors the animation for right-to-left layouts.
        if (adPending) {
            progressBar.setVisibility(View.GONE)
            lottieView.setVisibility(View.VISIBLE)
            if (AppHelper.isRtlLayout(this)) {
                lottieView.setRotation(-180f)
            }
            lottieView.playAnimation()
        } else {
            val remoteLoaded = app.config.RemoteConfig.getInstance().openDebug
            val tag = FeatureGate.logTag
            val loadingTime: Long
            // A remote value in milliseconds is used when the remote flag is set; otherwise a
            // local setting in seconds is used, defaulting to 7.
            if (remoteLoaded) {
                loadingTime = RemoteConfig.getInstance().openAdLoadingMaxTime
                Logger2.log(tag, AppHelper.decode("", "") + loadingTime)
            } else {
                // Locally stored loading time in seconds
                val seconds = AppHelper.getConfigInt(this, null, AppHelper.decode("", ""), 7)
                Logger2.log(
                    tag, AppHelper.decode("", "") + seconds +
                            AppHelper.decode("", "")
                )
                loadingTime = seconds * 1000L
            }
            delayMillis = loadingTime
            // Enforces a 1000 ms floor. A remote value of 0 becomes 1000 ms (10 steps); the local
            // default of 7 s becomes 7000 ms (70 steps).
            delayMillis = max(loadingTime, 1000L)
            progressSteps = (delayMillis / 100L).toInt()
            handler3.sendEmptyMessage(1010)
            progressBar.setVisibility(View.VISIBLE)
            lottieView.setVisibility(View.GONE)
        }

        // If the holder already has a ready ad, it is shown now instead of loading another. When
        // needsRefresh is set, nothing is shown here.
        if (MultiKindHolder.getInstance().hasPendingItems()) {
            if (needsRefresh) {
                return
            }
            showNativeAdView()
            return
        }
        // VIP users get no ad: the app-start notification is sent and the screen closes.
        if (BillingRepositoryHolder.repository.isVip()) {
            MultiKindHolder.getInstance().notifyAppStart(this)
            finish()
            return
        }

        val holder = MultiKindHolder.getInstance()
        DebugLog.logRequest(UserIdRegistry.getUserIdValue())
        val adId = UserIdRegistry.getUserIdValue()
        val provider = UserIdRegistry.getProvider()
        val adUnitId: String?
        if (provider is AppOpenLoader) {
            adUnitId = provider.getAdUnitId(this)
        } else if (provider is UserIdSource) {
            adUnitId = (provider as LoadingAdUserIdProvider).getAdUnitId(this)
        } else {
            adUnitId = ""
        }

        DebugLog.logPair(adId, adUnitId)
        // If any held ad is still loading, a second request is not issued; its callbacks will
        // arrive through the listener.
        for (ad in (holder.ads as ArrayList<*>)) {
            if (ad == null) continue
            if (ad is AppOpenLoader) {
                if ((ad as AppOpenLoader).loading) {
                    DebugLog.logError((ad as AppOpenLoader).getLogTag())
                    return
                }
            } else if (ad is UserIdSource) {
                if ((ad as LoadingAdUserIdProvider).loading) {
                    DebugLog.logError((ad as LoadingAdUserIdProvider).getLogTag())
                    return
                }
            }
        }

        if (holder.hasPendingItems()) {
            return
        }

        val logTag = UserIdRegistry.getUserIdValue()
        val stateListener = holder.adStateListener
        // The log tag and callback are set before the load starts, so the load's events reach the
        // shared listener.
        stateListener.logTag = logTag

        val loadingAd = UserIdRegistry.getProvider()
        // An AppOpenLoader takes the listener directly; a UserIdSource gets it wrapped in a
        // router.
        if (loadingAd is AppOpenLoader) {
            (loadingAd as AppOpenLoader).setCallback(stateListener)
        } else if (loadingAd is UserIdSource) {
            (loadingAd as LoadingAdUserIdProvider).callback = AdCallbackRouter(stateListener, 21)
        }

        val ad = UserIdRegistry.getProvider()
        if (ad is AppOpenLoader) {
            (ad as AppOpenLoader).loadAd(this)
        } else if (ad is UserIdSource) {
            (ad as LoadingAdUserIdProvider).load(this)
        }
    }

    /**
     * Shows the first ad in the holder that is ready, then stops at the break. Ads that are not
     * available or not loaded are skipped, so a call with none ready shows nothing.
     */
    fun showNativeAdView() {
        if (BillingRepositoryHolder.repository.isVip()) {
            MultiKindHolder.getInstance().notifyAppStart(this)
            finish()
            return
        }
        // Drops queued handler work, such as the progress message and any delayed SwitchTask, so
        // it cannot act while the ad is up.
        handler3.removeCallbacksAndMessages(null)

        val holder = MultiKindHolder.getInstance()

        var container = findViewById<ViewGroup>(R.id.loadingcontainer)
        for (ad in (holder.ads as ArrayList<*>)) {
            if (ad == null) continue
            val isManager = ad is AppOpenLoader
            val stateListener = holder.adStateListener
            if (isManager) {
                if (!(ad as AppOpenLoader).isAdAvailable()) continue

                stateListener.logTag = (ad as AppOpenLoader).getLogTag()
                (ad as AppOpenLoader).setCallback(stateListener)
                (ad as AppOpenLoader).showAd(this)
            } else {
                if (ad !is UserIdSource) continue
                if (!(ad as LoadingAdUserIdProvider).isLoaded()) continue

                stateListener.logTag = (ad as LoadingAdUserIdProvider).getLogTag()
                (ad as LoadingAdUserIdProvider).callback = AdCallbackRouter(stateListener, 21)

                // For VIP users the provider shows its own full-screen ad and the container is
                // hidden. Otherwise the ad is inflated into the container.
                if (BillingRepositoryHolder.repository.isVip()) {
                    if ((ad as LoadingAdUserIdProvider).isLoaded()) {
                        (ad as LoadingAdUserIdProvider).show(this)
                    }
                    if (container != null) container.setVisibility(View.GONE)
                } else if (container != null) {
                    container.setVisibility(View.VISIBLE)
                    // Tall screens get the interstitial-style layout; others get the small-banner
                    // layout.
                    val layoutId = if (AppHelper.isTallScreen(this))
                        R.layout.full_screen_native_view_interstitial_ad
                    else
                        R.layout.full_screen_native_view_small_banner_ad
                    try {
                        // The status bar colour is switched while the native ad is shown;
                        // onAdClose restores it.
                        val window: Window = getWindow()
                        window.setStatusBarColor(ContextCompat.getColor(this, R.color.default_color))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Also recorded in statusBarColor and reapplied through the immersion bar, so
                    // the base styling matches the window colour.
                    statusBarColor = R.color.default_color
                    setupImmersionBar(immersionBar)
                    (ad as LoadingAdUserIdProvider).show(this, container, layoutId)
                    DebugLog.logMarker((ad as LoadingAdUserIdProvider).getLogTag(), true)

                    val closeBtn = container.findViewById<View?>(R.id.closeIcon)
                    if (closeBtn != null) {
                        // The close icon gets a click handler bound to this activity and the
                        // container.
                        closeBtn.setOnClickListener(ClickHandler(11, this, container))
                    }

                    try {
                        val btnBack = container.findViewById<TextView?>(R.id.btnBack)
                        val closeText = container.findViewById<TextView?>(R.id.closeText)
                        val headerTitle = container.findViewById<AppCompatTextView?>(R.id.headerTitle)

                        // Each view is optional in the inflated layout, so a missing one is
                        // skipped; any styling exception is only logged.
                        headerTitle?.setTextColor(ContextCompat.getColor(this, R.color.black_50))
                        btnBack?.setTextColor(ContextCompat.getColor(this, R.color.black_30))
                        closeText?.setTextColor(ContextCompat.getColor(this, R.color.text_gray))

                        with(LoadingAdUserIdProvider) { applyStyle(container) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            break
        }
    }

    /**
     * Restores the normal status bar colour, then runs SwitchTask after 500 ms.
     */
    override fun onAdClose() {
        try {
            val window: Window = getWindow()
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler3.postDelayed(SwitchTask(this, 13), 500L)
    }

    override fun onAdShow() {
        val banner: View? = bannerLayout
        // Hides the loading container once an ad is displayed.
        if (banner != null) {
            banner.setVisibility(View.GONE)
        }
    }

    override fun onAdLoadFailed() {
        // After a failed load, showNativeAdView still gets a chance to show any other ready ad in
        // the holder; when paused, this waits for onResume.
        if (needsRefresh) {
            handler3.removeCallbacksAndMessages(null)
        }

        if (paused3) {
            pendingLoad = true
        } else {
            showNativeAdView()
        }

    }

    override fun onAdReady() {
        // A ready ad in the holder is shown right away. Otherwise the screen closes only if the
        // loading timer has completed and no refresh is needed.
        if (MultiKindHolder.getInstance().hasPendingItems()) {
            handler3.removeCallbacksAndMessages(null)
            showNativeAdView()
        } else if (completed.get() && !needsRefresh) {
            if (paused3) {
                pendingFinish = true
            } else {
                finish()
            }
        }
    }

    override fun loadData() {
        super.loadData()
        Logger2.log(AppHelper.decode("", ""), AppHelper.decode("", "") + adShownFlag)

        // When a recreated activity finds an ad already shown, it closes immediately. Both paths
        // reset the static flag.
        if (restored && OpenAdLoadingActivity.adShownFlag) {
            OpenAdLoadingActivity.adShownFlag = false
            finish()
            return
        }

        OpenAdLoadingActivity.adShownFlag = false
        OpenAdManager.instance.release()
    }

    override fun finish() {
        super.finish()
        // Clears the global showing flag on every finish call.
        ActivityLifecycleTracker.adShowing = false
    }

    override fun onResume() {
        super.onResume()

        // Only one deferred action runs per resume, and pendingLoad takes precedence.
        if (pendingLoad) {
            showNativeAdView()
            pendingLoad = false
        } else if (pendingFinish) {
            finish()
            pendingFinish = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log(AppHelper.decode("", ""), AppHelper.decode("", "") + stateSaved)

        // Keep the delegate when the activity state was saved
        if (!stateSaved) {
            // The delegate is kept across a state save so a recreated instance can reuse it.
            MultiKindHolder.getInstance().adStateListener.delegate = null
        }
        stateSaved = false

        OpenAdManager.instance.detach(this)

        ActivityLifecycleTracker.adShowing = false

        // For a LoadingAdUserIdProvider, app start is signalled on destroy rather than after the
        // ad.
        if (UserIdRegistry.getProvider() is LoadingAdUserIdProvider) {
            MultiKindHolder.getInstance().notifyAppStart(this)
        }

        // Clears queued work so no delayed task runs against a destroyed activity.
        handler3.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        // In animation mode the back press is swallowed.
        if (!adPending) {
            super.onBackPressed()
        }
    }

    override fun shouldHideStatusBar(): Boolean {
            // Hides the status bar only on API levels 30 to 32, for one device model, and only
            // while ads settings are disabled.
            return Build.VERSION.SDK_INT in 30..32 &&
                    AppHelper.decode(
                        "",
                        ""
                    ).equals(
                        Build.MODEL,
                        ignoreCase = true
                    ) && !AdsSettings.getInstance().enabled
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
    }

    companion object {
        /**
         * Static, so it survives activity recreation; loadData reads it and resets it.
         */
        @JvmField
        var adShownFlag = false

        @JvmStatic
        fun onLoadingComplete(activity: OpenAdLoadingActivity) {
            // compareAndSet lets only the first caller continue. The progress is set, queued
            // handler work is cleared, and the finish is deferred while paused or skipped when
            // needsRefresh is set.
            if (activity.completed.compareAndSet(false, true)) {
                activity.progressBar.setProgress(1000)
                activity.handler3.removeCallbacksAndMessages(null)
                if (!activity.needsRefresh) {
                    if (activity.paused3) {
                        activity.pendingFinish = true
                    } else {
                        activity.finish()
                    }
                }
            }
        }
    }
}
