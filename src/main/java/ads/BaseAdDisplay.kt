/*
 * Drives native ad loading and display for subclasses that supply the placeholder view, the
 * readiness test and the ad unit. Each entry point first checks the VIP state, and for VIP users
 * it destroys the ad and hides the container instead of showing anything. showAdInto renders an ad
 * that is already loaded through showAdOnActivity. Otherwise it attaches a placeholder from
 * createAdView, keeps it in pendingAd and starts loadAd. Rendering goes through tryShowAd, then
 * picks the background and text colors by whether the inflated layout contains the dark marker
 * view, while the constructor's variant selects callback wrapping, cache logging and how much
 * state destroyAd clears.
 */
package ads

import melbenex.photosrecovery.allrecovery.R
import ads2.AppHelper
import ads.model.BaseStorageActivity
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ads.NativeAdManager
import app.billing.BillingRepositoryHolder
import app.config.RemoteConfig
import app.utils.DebugLog
import callback.AdCallback
import views.IntentUtils
import melbenex.photosrecovery.allrecovery.ui.act.WaChatDetailActivity
import loading.LottieOverlayLayout
import text.StringDecoder

abstract class BaseAdDisplay(val variant: Int) : NativeAdManager() {

    /**
     * Holds the placeholder view attached while an ad loads; only destroyAd's non-zero variant
     * branch clears it.
     */
    @JvmField var pendingAd: Any? = null
    /**
     * Read by getAdUnitId, which turns null into an empty string.
     */
    @JvmField var adUnitId: String? = null

    /**
     * VIP users get any existing ad torn down instead of a load; otherwise the media aspect is set
     * and the load uses the application context rather than the activity.
     */
    open fun loadAd(act: Activity) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            return
        }
        applyMediaAspect()
        DebugLog.logLoad(getLogTag())
        load(act.getApplicationContext())
    }

    /**
     * loadAd calls this before every load, so an override changes the aspect used by the next
     * request.
     */
    open fun applyMediaAspect() {
        mediaAspect = 2
    }

    open fun showAd(act: FragmentActivity, rl: ViewGroup, color: Int) {
        showAdInto(act, rl, color, color)
    }

    /**
     * normalColor and nightColor are background resource ids forwarded to showAdOnActivity; the
     * container is made visible before either path so the placeholder can show while loading.
     */
    open fun showAdInto(act: FragmentActivity, rl: ViewGroup, normalColor: Int, nightColor: Int) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            rl.setVisibility(8)
            return
        }
        rl.setVisibility(0)
        DebugLog.logLoad(getLogTag())
        if (isLoaded()) {
            showAdOnActivity(act, rl, normalColor, nightColor)
        } else {
            // No loaded ad yet: the placeholder is attached and loadAd is started, and this method
            // does not itself render the ad when loading finishes.
            val adView = createAdView(act)
            pendingAd = adView
            IntentUtils.attach(act, adView, rl)
            loadAd(act)
        }
    }

    abstract fun createAdView(act: FragmentActivity): LottieOverlayLayout

    abstract fun isReady(): Boolean

    open fun showAdAt(act: Activity, adLayout: ViewGroup, color: Int) {
        showAdOnActivity(act, adLayout, color, color)
    }

    /**
     * Renders the loaded ad through tryShowAd, then themes the layout. Example: with the remote
     * background flag on, the marker view present gives nightColor and its absence gives
     * normalColor; with the flag off the background is always ad_native_bg. If the lookup throws,
     * the layout is treated as dark.
     */
    open fun showAdOnActivity(act: Activity, adLayout: ViewGroup, normalColor: Int, nightColor: Int) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            adLayout.setVisibility(8)
        } else {
            val billingEnabled = AppHelper.isBillingEnabled()
            var isDarkTheme = false
            adLayout.setVisibility(0)
            // The result is only logged, so the background and text styling below still run when
            // nothing was shown.
            val adLoaded = tryShowAd(act, adLayout, billingEnabled)
            DebugLog.logLoaded(getLogTag(), adLoaded)
            // The layout variant is detected by the presence of this view
            isDarkTheme = try {
                adLayout.findViewById<View>(R.id.native_ad_dark_marker) != null
            } catch (e: Exception) {
                true
            }
            if (RemoteConfig.getInstance().isShowNativeAdBg) {
                adLayout.setBackgroundResource(if (isDarkTheme) nightColor else normalColor)
            } else {
                adLayout.setBackgroundResource(R.color.ad_native_bg)
            }
            styleAdViews(act, adLayout, isDarkTheme)
        }
    }

    /**
     * AppHelper.isBillingEnabled() picks the container: true shows rl and hides rlDark, false does
     * the reverse. Unlike showAdOnActivity, styling runs only when tryShowAd succeeds, and the
     * background comes from the fixed ad_bg_light or ad_bg_dark resources rather than caller
     * colors.
     */
    open fun showAdSplit(act: WaChatDetailActivity, rl: ViewGroup, rlDark: ViewGroup) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            rl.setVisibility(8)
            rlDark.setVisibility(8)
        } else {
            val useLightTheme = AppHelper.isBillingEnabled()
            val targetLayout: ViewGroup
            if (useLightTheme) {
                rl.setVisibility(0)
                rlDark.setVisibility(8)
                targetLayout = rl
            } else {
                rl.setVisibility(8)
                rlDark.setVisibility(0)
                targetLayout = rlDark
            }
            val success = tryShowAd(act, targetLayout, AppHelper.isBillingEnabled())
            if (success) {
                // True when the layout contains native_ad_dark_marker or the lookup throws; the
                // flag selects ad_bg_light and is passed to styleAdViews as the night flag.
                val isLightTheme = try {
                    targetLayout.findViewById<View>(R.id.native_ad_dark_marker) != null
                } catch (e: Exception) {
                    true
                }
                val bgColor = if (isLightTheme) R.color.ad_bg_light else R.color.ad_bg_dark
                if (RemoteConfig.getInstance().isShowNativeAdBg) {
                    targetLayout.setBackgroundResource(bgColor)
                } else {
                    targetLayout.setBackgroundResource(R.color.ad_native_bg)
                }
                styleAdViews(act, targetLayout, isLightTheme)
            }
            DebugLog.logLoaded(getLogTag(), success)
        }
    }

    /**
     * Returns false without showing when the activity is a BaseStorageActivity that is still
     * present but paused. Exceptions from show() or the focus change are printed and swallowed, so
     * the result is what show() returned before the failure, or false.
     */
    open fun tryShowAd(activity: Activity, adLayout: ViewGroup, billingEnabled: Boolean): Boolean {
        var adLoaded = false
        try {
            if (activity is BaseStorageActivity) {
                val base = activity
                if (!AppHelper.isActivityGone(base) && base.paused) {
                    DebugLog.logFailure(getLogTag(), StringDecoder.decode("", ""))
                    return false
                }
            }
            adLoaded = show(activity, adLayout, billingEnabled)
            // Keep the ad's children from taking focus
            if (adLayout.getChildCount() > 0) {
                val child = adLayout.getChildAt(0)
                if (child is ViewGroup) {
                    if (child.getDescendantFocusability() != 393216) {
                        child.setDescendantFocusability(393216)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adLoaded
    }

    /**
     * Logs the current adUnitId before returning it, or an empty string when none is set.
     */
    override fun getAdUnitId(context: Context): String {
        DebugLog.logPending(getLogTag(), adUnitId)
        return adUnitId ?: ""
    }

    /**
     * Variant 1 wraps the callback in DispatchProxy with mode 1; other variants store it through
     * the parent.
     */
    override fun setCallback(callback: AdCallback?) {
        when (variant) {
            1 -> this.callback = DispatchProxy(this, callback, 1)
            else -> super.setCallback(callback)
        }
    }

    /**
     * Variant 1 only adds a cache log when an ad is loaded; every variant returns the parent's
     * result.
     */
    override fun isLoaded(): Boolean {
        when (variant) {
            1 -> {
                if (super.isLoaded()) {
                    DebugLog.logHasCache(getLogTag())
                }
                return super.isLoaded()
            }
            else -> return super.isLoaded()
        }
    }

    /**
     * A missing view makes !! throw, which is caught, so a layout without all three views keeps
     * its colors. Only the night branch changes the call-to-action background and text color.
     */
    open fun styleAdViews(act: Activity, adLayout: ViewGroup, isNight: Boolean) {
        try {
            val tvTitle = adLayout.findViewById<TextView>(R.id.ad_headline)!!
            val tvPrice = adLayout.findViewById<TextView>(R.id.ad_body)!!
            val tvAction = adLayout.findViewById<TextView>(R.id.ad_call_to_action)!!
            if (isNight) {
                tvTitle.setTextColor(act.getResources().getColor(R.color.ad_title_dark))
                tvPrice.setTextColor(act.getResources().getColor(R.color.ad_price_light))
                tvAction.setBackground(act.getResources().getDrawable(R.drawable.bg_ad_action))
                tvAction.setTextColor(act.getResources().getColor(R.color.ad_action_text))
            } else {
                tvTitle.setTextColor(act.getResources().getColor(R.color.ad_title_light))
                tvPrice.setTextColor(act.getResources().getColor(R.color.ad_price_dark))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both branches destroy the ad and drop the callback; variants other than 0 also drop
     * pendingAd.
     */
    open fun destroyAd(context: Context?) {
        when (variant) {
            0 -> {
                destroy(context)
                DebugLog.logDestroy(getLogTag())
                callback = null
            }
            else -> {
                destroy(context)
                DebugLog.logDestroy(getLogTag())
                callback = null
                pendingAd = null
            }
        }
    }

    /**
     * True only for instances of LocalUserIdPlacement.
     */
    open fun isSpecialized(): Boolean {
        return this is LocalUserIdPlacement
    }
}
