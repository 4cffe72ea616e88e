/*
 * Loads and places adaptive banner ads for subclasses, which supply the ad unit, the cached-ad
 * check and the teardown. loadAd runs its guards in a fixed order: config check, in-flight load,
 * cached ad, then click limit. Only then does it build an AdView sized by getAdaptiveSize and
 * wired to a BannerAdListener, which reports back through the shared loading flag and callback.
 * showCachedAd moves the held adView into a given container.
 */
package app.ads

import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import hooks.AdErrorHooks
import errors.ErrorHandler
import app.work.verifyAdConfig
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.util.client.zzf

abstract class BannerAdManager : BaseAdManager() {

    companion object {
        fun getAdaptiveSize(context: AppCompatActivity): AdSize {

            val appContext = context.applicationContext
            val display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            // screen width in dp
            val adWidth = (outMetrics.widthPixels / density).toInt()
            var result = AdSize.i

            val params = zzf.b
            val context = appContext
            val validAppContext =
                if (context != null) context.applicationContext ?: context else null
            val resources = validAppContext?.resources
            val displayMetrics = resources?.displayMetrics
            // Screen height is read from the application context; if any part of it is missing,
            // the height is -1 and the fixed fallback size is used.
            val screenHeightDp = if (validAppContext == null || resources == null ||
                displayMetrics == null || resources.configuration == null
            ) -1 else Math.round(displayMetrics.heightPixels / displayMetrics.density)
            if (screenHeightDp == -1) {
                result = AdSize.l
            } else {
                // Height is capped at 15% of screen height or 90dp, whichever is lower, but the
                // 50dp floor below wins over both: for a 300dp-tall screen maxHeight is 45, yet
                // the final height is 50.
                val maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f))
                var adapterWidth = -1
                // adapterWidth holds a candidate height picked by width band; for a 360dp width it
                // is round(360/320*50)=56, and on a 780dp-tall screen maxHeight is 90, giving
                // AdSize(360, 56).
                adapterWidth = if (adWidth > 655) {
                    Math.round(adWidth / 728f * 90.0f)
                } else if (adWidth > 632) {
                    81
                } else if (adWidth > 526) {
                    Math.round(adWidth / 468f * 60.0f)
                } else if (adWidth > 432) {
                    68
                } else {
                    Math.round(adWidth / 320f * 50.0f)
                }

                val height = Math.max(Math.min(adapterWidth, maxHeight), 50)
                result = AdSize(adWidth, height)
            }
            result.d = true
            AdLog.i("${result.d(context)} # ${result.b(context)}")
            AdLog.i("${result.a} # ${result.b}")
            return result
        }
    }

    var adView: AdView? = null

    fun loadAd(context: AppCompatActivity, adRootContainer: ViewGroup?, needVisible: Boolean) {
        val appContext = context.applicationContext ?: return

        verifyAdConfig(appContext)
        // Only one load runs at a time; the listener clears loading when a load fails.
        if (loading) {
            return
        }
        if (hasCachedAd()) {
            if (adRootContainer != null) {
                showCachedAd(appContext, adRootContainer)
            }
            return
        }

        if (isClickLimitReached(appContext)) {
            failLoadForClickLimit(appContext)
            return
        }

        // When needVisible is true the AdView is built on the application context, otherwise on
        // the activity passed in.
        val loadCtx = if (needVisible) appContext else context
        val inlineAdView = AdView(loadCtx)
        val bannerAdListener = BannerAdListener(this, inlineAdView, adRootContainer, appContext)
        try {
            inlineAdView.adUnitId = getAdUnitId(appContext)
            val adSize = getAdaptiveSize(context)
            inlineAdView.adSize = adSize
            inlineAdView.adListener = bannerAdListener
            val adRequest = AdRequest.Builder()
            callback?.onLoadStart(appContext)
            AdLog.i("${getLogTag()} load")
            inlineAdView.loadAd(adRequest.build())
            // Set only after loadAd returns, so a request that throws leaves loading false through
            // the catch below.
            loading = true
        } catch (e: Throwable) {
            e.printStackTrace()
            val errorHandler = AdErrorHooks.instance.errorHandler as ErrorHandler?
            errorHandler?.invoke(appContext, e)
            // A failure while building or starting the request destroys the ad and passes the
            // error to the hook's handler, if one is set.
            destroyAd(appContext)
            loading = false
        }
    }

    fun showCachedAd(context: Context, adRootContainer: ViewGroup) {
        try {
            // With no held adView nothing happens, and the callback gets no show result.
            adView?.let {
                val parent = it.parent as ViewGroup?
                if (parent != null) {
                    // Clears every child of the adView's current parent, not just the adView,
                    // before moving it into the new container.
                    parent.removeAllViews()
                }
                adRootContainer.removeAllViews()
                adRootContainer.addView(it)
                callback?.onShowResult(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val errorHandler = AdErrorHooks.instance.errorHandler as ErrorHandler?
            errorHandler?.invoke(context, e)
            destroyAd(context)
            callback?.onShowResult(false)
        }
    }

    abstract fun hasCachedAd() : Boolean

    abstract fun destroyAd(context: Context)
}
