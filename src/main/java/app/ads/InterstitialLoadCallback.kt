/*
 * Handles interstitial load failures for InterstitialManager: it clears loading, destroys the
 * host's ad and passes errorMsg to the callback.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val interstitialAdHost: InterstitialManager,
    val context: Context
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cleared first, together with destroy, so the host holds neither a load in flight nor an
        // ad.
        interstitialAdHost.loading = false
        interstitialAdHost.destroy()
        val errorMsg = error.b
        interstitialAdHost.callback?.onLoadFailed(errorMsg)
        AdLog.i(interstitialAdHost.getLogTag() + " onAdFailedToLoad errorCode " + error.a + " " + errorMsg)
    }

    override fun onAdLoaded(ad: InterstitialAd) {}
}
