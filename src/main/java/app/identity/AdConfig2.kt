/*
 * A lazily built singleton that loads and shows interstitial ads. The current AdHost supplies the
 * unit id and the loading flag, and ad holds at most one loaded ad. load starts a request only
 * when the host is idle and no ad is held. showAd hands the held ad out once and can reload at
 * once. applyProvider swaps the host, then shows or loads. show, clear and close do exactly what
 * showAd does.
 */
package app.identity

import android.app.Activity
import callback.AdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Coordinates the interstitial shown between pages: loads it through the chosen ad host, shows it only once loaded. */
class AdConfig2 private constructor() {

    class Config {
        @JvmField var listener: AdCallback? = null
        @JvmField var active = false
    }

    class Settings {
        /** A delayed show is pending. */
        @JvmField var enabled = false
    }

    class State {
        @JvmField var callback: AdCallback? = null
    }

    @JvmField val config = Config()
    @JvmField val settings = Settings()
    @JvmField val state = State()
    @JvmField var screenCaptureAllowed = true

    private var host: AdHost = SessionIdProvider.getInstance()
    private var ad: InterstitialAd? = null

    fun isAvailable(): Boolean = ad != null

    fun load(activity: Activity) {
        val current = host
        // The loading flag belongs to the host captured here; after applyProvider switches hosts
        // mid-request, the new host can start another request, and the callback clears only the
        // old host's flag.
        if (current.loading || ad != null) return
        current.loading = true
        InterstitialAd.load(activity, current.resolveId(activity), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(loaded: InterstitialAd) {
                current.loading = false
                ad = loaded
                config.listener?.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                current.loading = false
                config.listener?.onLoadFailed(error.message)
            }
        })
    }

    /** Switches to this host; shows a loaded ad when asked to, else loads one. */
    fun applyProvider(activity: Activity, provider: AdHost, show: Boolean) {
        host = provider
        if (show) showAd(activity, true) else load(activity)
    }

    /** Shows the loaded ad, if any; reload asks for the next one. */
    fun showAd(activity: Activity, reload: Boolean) {
        val current = ad
        if (current != null) {
            // Cleared before show, so a second showAd finds nothing and one ad is never shown
            // twice; onShown fires once show returns.
            ad = null
            current.show(activity)
            state.callback?.onShown()
        }
        // Example: showAd(activity, true) with an ad held shows it, leaves ad null, and load sends
        // a new request; with a request already running, load returns early.
        if (reload) load(activity)
    }

    fun show(activity: Activity, reload: Boolean) = showAd(activity, reload)

    fun clear(activity: Activity, reload: Boolean) = showAd(activity, reload)

    fun close(activity: Activity, reload: Boolean) = showAd(activity, reload)

    companion object {
        // Built on the first getInstance or getManager call; both return this same instance.
        private val shared by lazy { AdConfig2() }

        @JvmStatic
        fun getInstance(): AdConfig2 = shared

        @JvmStatic
        fun getManager(): AdConfig2 = shared
    }
}
