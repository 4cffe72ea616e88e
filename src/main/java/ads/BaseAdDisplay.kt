package ads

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

    @JvmField var pendingAd: Any? = null
    @JvmField var adUnitId: String? = null

    open fun loadAd(act: Activity) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            return
        }
        applyMediaAspect()
        DebugLog.logLoad(getLogTag())
        load(act.getApplicationContext())
    }

    open fun applyMediaAspect() {
        mediaAspect = 2
    }

    open fun showAd(act: FragmentActivity, rl: ViewGroup, color: Int) {
        showAdInto(act, rl, color, color)
    }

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

    open fun showAdOnActivity(act: Activity, adLayout: ViewGroup, normalColor: Int, nightColor: Int) {
        if (BillingRepositoryHolder.repository.isVip()) {
            destroyAd(act)
            adLayout.setVisibility(8)
        } else {
            val billingEnabled = AppHelper.isBillingEnabled()
            var isDarkTheme = false
            adLayout.setVisibility(0)
            val adLoaded = tryShowAd(act, adLayout, billingEnabled)
            DebugLog.logLoaded(getLogTag(), adLoaded)
            // The layout variant is detected by the presence of this view
            isDarkTheme = try {
                adLayout.findViewById<View>(2131363171) != null
            } catch (e: Exception) {
                true
            }
            if (RemoteConfig.getInstance().isShowNativeAdBg) {
                adLayout.setBackgroundResource(if (isDarkTheme) nightColor else normalColor)
            } else {
                adLayout.setBackgroundResource(2131099675)
            }
            styleAdViews(act, adLayout, isDarkTheme)
        }
    }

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
                val isLightTheme = try {
                    targetLayout.findViewById<View>(2131363171) != null
                } catch (e: Exception) {
                    true
                }
                val bgColor = if (isLightTheme) 2131099879 else 2131099888
                if (RemoteConfig.getInstance().isShowNativeAdBg) {
                    targetLayout.setBackgroundResource(bgColor)
                } else {
                    targetLayout.setBackgroundResource(2131099675)
                }
                styleAdViews(act, targetLayout, isLightTheme)
            }
            DebugLog.logLoaded(getLogTag(), success)
        }
    }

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

    override fun getAdUnitId(context: Context): String {
        DebugLog.logPending(getLogTag(), adUnitId)
        return adUnitId ?: ""
    }

    override fun setCallback(callback: AdCallback?) {
        when (variant) {
            1 -> this.callback = DispatchProxy(this, callback, 1)
            else -> super.setCallback(callback)
        }
    }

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

    open fun styleAdViews(act: Activity, adLayout: ViewGroup, isNight: Boolean) {
        try {
            val tvTitle = adLayout.findViewById<TextView>(2131361896)!!
            val tvPrice = adLayout.findViewById<TextView>(2131361882)!!
            val tvAction = adLayout.findViewById<TextView>(2131361869)!!
            if (isNight) {
                tvTitle.setTextColor(act.getResources().getColor(2131099950))
                tvPrice.setTextColor(act.getResources().getColor(2131100011))
                tvAction.setBackground(act.getResources().getDrawable(2131231006))
                tvAction.setTextColor(act.getResources().getColor(2131100013))
            } else {
                tvTitle.setTextColor(act.getResources().getColor(2131099810))
                tvPrice.setTextColor(act.getResources().getColor(2131100029))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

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

    open fun isSpecialized(): Boolean {
        return this is LocalUserIdPlacement
    }
}
