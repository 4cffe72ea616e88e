/*
 * Loads and shows one app-open ad on top of the loading flag, click limit and callback inherited
 * from BaseAdManager. loadAd checks the config and then starts AppOpenAd.load, which reports back
 * through AppOpenLoadListener. showAd uses the held ad only while it is fresh and attaches a
 * FullScreenAdCallback of kind 1. destroy resets appOpenAd, isShowing and loading, and it is used
 * both on expiry and when a show fails.
 */
package app.ads

import hooks.AdErrorHooks
import app.work.verifyAdConfig
import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

abstract class AppOpenLoader : BaseAdManager() {
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0L
    /**
     * Set just before show and cleared by destroy; while it is true, showAd reports false and
     * leaves the ad alone.
     */
    var isShowing: Boolean = false

    /**
     * The full-screen callback is detached before the ad is dropped, so the discarded ad stops
     * delivering to it; any throwable goes to the AdErrorHooks handler with this context.
     */
    fun destroy(context: Context) {
        try {
            isShowing = false
            loading = false
            appOpenAd?.setFullScreenContentCallback(null)
            appOpenAd = null
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
            AdErrorHooks.handlerHolder?.invoke(context, e)
        }

    }

    // A loaded app open ad is only used within four hours of loading.
    fun isAdAvailable(): Boolean {
        // 14400000 ms is 4 × 3,600,000; an ad with loadTime 0 stays available until Date().time
        // reaches 14,399,999.
        return (appOpenAd != null && Date().time - loadTime < 14400000L)
    }

    open fun loadAd(activity: Activity) {
        val context: Context = activity.applicationContext
        verifyAdConfig(context)
        // A request already in flight or a still-fresh ad makes this call do nothing.
        if (loading || isAdAvailable()) return
        if (isClickLimitReached(context)) {
            failLoadForClickLimit(context)
            return
        }
        loading = true
        val request = AdRequest.Builder().build()
        callback?.onLoadStart(context)
        AppOpenAd.load(context, getAdUnitId(context), request, AppOpenLoadListener(this, context))
    }

    fun showAd(activity: Activity) {
        val context: Context = activity.applicationContext
        if (isShowing) {
            callback?.onShowResult(false)
            return
        }
        if (!isAdAvailable()) {
            // An expired or missing ad is cleared here so that a later loadAd can fetch a new one.
            destroy(context)
            callback?.onShowResult(false)
            return
        }
        appOpenAd?.setFullScreenContentCallback(FullScreenAdCallback(this, context, 1))
        try {
            // isShowing goes up before show; if show throws, destroy lowers it again.
            isShowing = true
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            AdErrorHooks.handlerHolder?.invoke(context, e)
            destroy(context)
        }

    }
}
