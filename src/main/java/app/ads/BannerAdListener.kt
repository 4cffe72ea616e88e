/*
 * Relays banner AdView events from the ad SDK to the BannerAdManager that created it. Each event
 * goes to the manager's callback and log, and a failed load clears the manager's loading flag.
 * Each click counts toward the daily click limit, and the banner is torn down once that limit is
 * reached.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    val bannerAdManager: BannerAdManager,
    val adView: AdView?,
    val container: ViewGroup?,
    val context: Context
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        // The click is counted before the limit check below, so the click that reaches the cap
        // removes the banner at once.
        bannerAdManager.recordClick(context)

        AdLog.i("${bannerAdManager.getLogTag()}:onAdClicked")
        bannerAdManager.callback?.onClicked()
        if (bannerAdManager.isClickLimitReached(context)) {
            try {
                bannerAdManager.adView?.let {
                    val parent = it.parent as ViewGroup?
                    parent?.removeView(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bannerAdManager.destroyAd(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        bannerAdManager.callback?.onClosed()
        AdLog.i("${bannerAdManager.getLogTag()}:onAdClosed")
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Cleared so that a later loadAd call is not skipped by its loading guard.
        bannerAdManager.loading = false
        val errorMsg = error.b
        bannerAdManager.callback?.onLoadFailed(errorMsg)
        AdLog.i("${bannerAdManager.getLogTag()}:onAdFailedToLoad errorCode ${error.a} $errorMsg")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        bannerAdManager.callback?.onImpression()
        AdLog.i("${bannerAdManager.getLogTag()}::onAdImpression")
    }

    override fun onAdLoaded() {
    }

    override fun onAdOpened() {
        super.onAdOpened()
        AdLog.i("${bannerAdManager.getLogTag()}:onAdOpened")
    }


}
