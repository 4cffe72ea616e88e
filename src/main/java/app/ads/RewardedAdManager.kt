/*
 * Loads and shows one rewarded ad using the loading flag, click limit and callback from
 * BaseAdManager. loadAd checks the config and skips the request when busy or when an ad is already
 * held. Otherwise it calls RewardedAd.load with a RewardedAdCallback that sends failures back to
 * this manager. showAd gives the held ad an AdEventHandler of kind 11, and clear is the shared
 * reset path.
 */
package app.ads

import hooks.AdErrorHooks
import app.tasks.AdEventHandler
import app.work.verifyAdConfig
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

abstract class RewardedAdManager : BaseAdManager() {
    var rewardedAd: RewardedAd? = null

    /**
     * The full-screen callback is detached before the ad is dropped, and loading is reset even
     * when no ad is held.
     */
    fun clear() {
        if (rewardedAd != null) {
            rewardedAd?.setFullScreenContentCallback(null)
            rewardedAd = null
        }
        loading = false
    }

    fun isAdAvailable(): Boolean {
        // There is no expiry check here: any held ad counts as available.
        return (rewardedAd != null)
    }

    fun loadAd(activity: Activity) {
        val context: Context = activity.applicationContext
        // verifyAdConfig gets the activity itself, while the click-limit check and the ad unit
        // lookup use the application context.
        verifyAdConfig(activity)
        if (loading || this.isAdAvailable()) return
        if (isClickLimitReached(context)) {
            failLoadForClickLimit(context)
            return
        }
        val request = AdRequest.Builder().build()
        // The load callback wraps a FullScreenAdCallback of kind 2 and sends load failures back to
        // this manager.
        val loadCallback = RewardedAdCallback(this, context, FullScreenAdCallback(this, context, 2))
        // loading stays true only if load returned without throwing; a thrown exception is
        // reported through onLoadFailed and leaves loading false, so a later call can retry.
        loading = try {
            callback?.onLoadStart(context)
            RewardedAd.load(activity, getAdUnitId(context), request, loadCallback)
            true
        } catch (e: Exception) {
            callback?.onLoadFailed(e.message)
            e.printStackTrace()
            AdErrorHooks.handlerHolder?.invoke(context, e)
            false
        }

    }

    fun showAd(activity: Activity) {
        val context: Context = activity.applicationContext
        try {
            // When no ad is held, the call does nothing and no show result is reported.
            if (rewardedAd != null) {
                rewardedAd?.show(activity, AdEventHandler(11, context, this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdErrorHooks.handlerHolder?.invoke(context, e)
            // A failed show discards the ad and reports false, so another loadAd is needed before
            // the next show.
            clear()
            callback?.onShowResult(false)
            e.printStackTrace()
        }

    }
}
