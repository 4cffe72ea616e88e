/*
 * A native ad slot built on AdHost. load asks for one ad under the unit id from resolveId and
 * keeps it in nativeAd. Load, failure, click and impression events are relayed through a
 * DispatchProxy to the listener. attach shows the kept ad in a page panel, and destroy releases
 * it.
 */
package app.guest

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import ads.DispatchProxy
import app.ads.callbacks.AdCallbackRouter
import app.identity.AdHost
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** A native ad slot: loads one ad for the unit id, keeps it and shows it in a page's panel. */
abstract class ViewModelHolder : AdHost() {
    var nativeAd: NativeAd? = null
    @JvmField var listener: AdCallbackRouter? = null

    val hasListener: Boolean
        get() = listener != null

    fun setListener(callback: AdCallbackRouter?) {
        listener = callback
    }

    fun isLoaded(): Boolean = nativeAd != null

    fun load(context: Context) {
        // An in-flight request or an ad already held makes this a no-op, so repeated calls do not
        // start parallel requests.
        if (loading || isLoaded()) return
        loading = true
        val router = listener
        // The proxy wraps the listener as it is now; a listener set later gets nothing from this
        // request, and with none set events are dropped.
        val proxy = if (router != null) DispatchProxy(this, router) else null
        AdLoader.Builder(context, resolveId(context))
            .b { ad ->
                loading = false
                nativeAd = ad
                proxy?.onLoaded()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Clearing loading lets a later load call retry after a failure; nativeAd
                    // stays null.
                    loading = false
                    proxy?.onLoadFailed(error.message)
                }

                override fun onAdClicked() {
                    proxy?.onClicked()
                }

                override fun onAdImpression() {
                    proxy?.onShown()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    // Puts the loaded ad's headline and body into a native ad view in the panel.
    fun attach(activity: Activity, panel: ViewGroup?) {
        val ad = nativeAd ?: return
        if (panel == null) return
        val adView = NativeAdView(activity)
        val headline = TextView(activity)
        headline.text = ad.headline
        adView.headlineView = headline
        adView.addView(headline)
        adView.setNativeAd(ad)
        // Whatever the panel held is removed first, so attaching again replaces the ad view rather
        // than stacking another.
        panel.removeAllViews()
        panel.addView(adView)
    }

    fun destroy(context: Context) {
        nativeAd?.destroy()
        nativeAd = null
        // The no-argument destroy from AdHost clears loading, so the next load starts a fresh
        // request.
        destroy()
    }

    companion object {
        @JvmStatic
        fun tagOf(holder: ViewModelHolder): String = holder.logTag
    }
}
