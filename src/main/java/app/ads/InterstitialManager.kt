/*
 * Loads and shows a full-screen interstitial ad, using the loading flag, callback, click limit and
 * ad unit id it inherits from BaseAdManager. load only starts the request and hands an
 * InterstitialLoadCallback to the SDK. show does nothing but report false while interstitialAd is
 * null. destroy drops the ad and its content callback and clears loading, so a later load can run.
 */
package app.ads

import android.app.Activity
import app.work.verifyAdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class InterstitialManager : BaseAdManager() {
    var interstitialAd: InterstitialAd? = null


    fun destroy() {
        try {
            interstitialAd?.setFullScreenContentCallback(null)
            interstitialAd = null
            loading = false
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun load(activity: Activity) {
        verifyAdConfig(activity)
        // A request is skipped if either this object's loading flag or the subclass's isLoading()
        // reports one already in flight.
        if (loading || isLoading()) return
        val context = activity.applicationContext
        if (isClickLimitReached(context)) {
            failLoadForClickLimit(context)
            return
        }
        val adUnitId = getAdUnitId(context)
        val adRequest = AdRequest.Builder().build()

        val currentLoadingRef: InterstitialManager = this
        // loading is set before the SDK call so that a load that throws right away can be rolled
        // back in the catch below.
        loading = true
        try {
            callback?.onLoadStart(context)
            InterstitialAd.load(
                activity,
                adUnitId,
                adRequest,
                InterstitialLoadCallback(currentLoadingRef, context)
            )
        } catch (e: Exception) {
            currentLoadingRef.loading = false
            e.printStackTrace()
            currentLoadingRef.callback?.onLoadFailed(e.message)
        }
        logD(getLogTag() + " load")
    }


    fun show(activity: Activity) {
        val context = activity.applicationContext
        if (interstitialAd == null) {
            callback?.onShowResult(false)
            return
        }
        loading = false
        try {
            // The content callback is attached just before show, so this manager and its app
            // context are the ones tied to this display.
            interstitialAd?.fullScreenContentCallback = FullScreenAdCallback(
                this,
                context,
                0
            )
            interstitialAd?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onShowResult(false)
        }
    }

    abstract fun isLoading(): Boolean
}
