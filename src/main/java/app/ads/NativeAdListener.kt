/*
 * Passes native ad events from the SDK to NativeAdManager's callback and enforces the click limit.
 * Each click is recorded, and once the limit is reached the ad view is detached from its parent
 * and the manager is destroyed, so no further clicks can land on it.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListener(
    val manager: NativeAdManager,
    val context: Context
) : AdListener() {
    override fun onAdClicked() {
        super.onAdClicked()
        manager.callback?.onClick()
        manager.recordClick(context)
        if (manager.isClickLimitReached(context)) {
            try {
                manager.adView?.parent?.let { parent ->
                    (parent as? ViewGroup)?.removeView(manager.adView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            manager.destroy(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        manager.callback?.onClose()
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        // Clearing loading lets a later load() call start a new request, because load returns
        // early while the flag is set.
        manager.loading = false
        manager.callback?.onLoadFailed(
            "${manager.getLogTag()}::onAdFailedToLoad errorCode:${e.code}" +
                    " -> ${e.message}"
        )
    }

    override fun onAdImpression() {
        super.onAdImpression()
        manager.callback?.onImpression()
    }
    override fun onAdLoaded() {}

    override fun onAdOpened() {
        super.onAdOpened()
    }


}
