/*
 * Routes full-screen ad events to one of three owners chosen by type: 0 is an InterstitialManager,
 * 1 a BaseConfig, and any other value a RewardedAdManager. The owner must be of the matching
 * class, or each handler throws on its cast. Every branch forwards the event to that owner's
 * callback and log. Clicks also count toward the click limit, and a dismissal or failed show
 * releases the held ad before reporting onClosed.
 */
package app.ads

import android.content.Context
import app.billing.holder.BaseConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(
    val owner: BaseAdManager,
    val context: Context,
    val type: Int
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        // Each branch records the click after notifying the callback, so a callback that checks
        // the limit sees a count that does not yet include this click.
        when (type) {
            0 -> {
                val ad = owner as InterstitialManager
                ad.callback?.onClicked()
                AdLog.i(ad.getLogTag() + " onAdClicked")
                ad.recordClick(context)
            }
            1 -> {
                val ad = owner as BaseConfig
                ad.callback?.onClicked()
                AdLog.i(ad.getLogTag() + " onAdClicked.")
                ad.recordClick(context)
            }
            else -> {
                val ad = owner as RewardedAdManager
                ad.callback?.onClicked()
                ad.recordClick(context)
                AdLog.i(ad.getLogTag() + " onAdClicked")
            }
        }

    }

    /**
     * The ad is released before onClosed in every branch; in type 1 the log line also comes before
     * the callback.
     */
    override fun onAdDismissedFullScreenContent() {
        when (type) {
            0 -> {
                System.currentTimeMillis()

                val ad = owner as InterstitialManager
                ad.destroy()
                ad.callback?.onClosed()
                AdLog.i(ad.getLogTag() + " close -> onAdDismissedFullScreenContent")
            }
            1 -> {
                val ad = owner as BaseConfig
                ad.destroy(context)
                AdLog.i(ad.getLogTag() + " onAdDismissedFullScreenContent.")
                ad.callback?.onClosed()
            }
            else -> {
                val ad = owner as RewardedAdManager
                ad.clear()
                ad.callback?.onClosed()
                AdLog.i(ad.getLogTag() + " onAdDismissedFullScreenContent")
            }
        }

    }

    /**
     * A failed show is reported as onClosed, not as onShowResult(false), so callers handle it like
     * a dismissal after the ad is released.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        when(type) {
            0 -> {
                System.currentTimeMillis()
                val ad = owner as InterstitialManager
                ad.destroy()
                ad.callback?.onClosed()
                AdLog.i(ad.getLogTag() + " close -> onAdFailedToShowFullScreenConten " + error.a() + " " + error.b)
            }
            1 -> {
                val ad = owner as BaseConfig
                ad.destroy(context)
                AdLog.i(ad.getLogTag() + " onAdFailedToShowFullScreenContent: ${error.b}")
                ad.callback?.onClosed()
            }
            else -> {
                // Only the rewarded branch calls the base implementation.
                super.onAdFailedToShowFullScreenContent(error)
                val ad = owner as RewardedAdManager
                ad.clear()
                ad.callback?.onClosed()
                AdLog.i(ad.getLogTag() + " onAdFailedToShowFullScreenContent: ${error.b}")
            }
        }

    }

    /**
     * Impressions are only forwarded; revenue reporting is not triggered from here.
     */
    override fun onAdImpression() {
        when (type) {
            0 -> {
                val ad = owner as InterstitialManager
                ad.callback?.onImpression()
                AdLog.i(ad.getLogTag() + " onAdImpression")
            }
            1 -> {
                val ad = owner as BaseConfig
                ad.callback?.onImpression()
                AdLog.i(ad.getLogTag() + " onAdImpression.")
            }
            else -> {
                val ad = owner as RewardedAdManager
                ad.callback?.onImpression()
                AdLog.i(ad.getLogTag() + " onAdImpression")
            }
        }

    }

    /**
     * Success is reported here as onShowResult(true); a failure arrives through
     * onAdFailedToShowFullScreenContent instead.
     */
    override fun onAdShowedFullScreenContent() {
        when (type) {
            0 -> {
                val ad = owner as InterstitialManager
                ad.callback?.onShowResult(true)
                AdLog.i(ad.getLogTag() + " show -> onAdShowedFullScreenContent")
            }
            1 -> {
                val ad = owner as BaseConfig
                AdLog.i(ad.getLogTag() + " onAdShowedFullScreenContent.")
                ad.callback?.onShowResult(true)
            }
            else -> {
                val ad = owner as RewardedAdManager
                ad.callback?.onShowResult(true)
                AdLog.i(ad.getLogTag() + " onAdShowedFullScreenContent")
            }
        }

    }
}
