/*
 * Handles the same events as NativeAdListener but is bound to NativeAdLoader. Clicks are recorded,
 * and once the click limit is reached the ad view is removed from its parent and the loader is
 * destroyed. Close, impression and load-failure events go to the loader's callback.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class NativeAdListenerAlt
(val loader: NativeAdLoader,
    val context: Context
) : AdListener() {

    override fun onAdClicked() {
        super.onAdClicked()
        loader.callback?.onClick()
        loader.recordClick(context)
        if (loader.isClickLimitReached(context)) {
            try {
                // removeView runs only when the parent is a ViewGroup, and any error while
                // detaching is only logged, so destroy below still runs.
                loader.adView?.parent?.let { parent ->
                    (parent as? ViewGroup)?.removeView(loader.adView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loader.destroy(context)
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        loader.callback?.onClose()
    }

    override fun onAdFailedToLoad(e: LoadAdError) {
        loader.loading = false
        loader.callback?.onLoadFailed("${loader.getLogTag()}::onAdFailedToLoad errorCode:${e.code} -> ${e.message}")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        loader.callback?.onImpression()
    }
    override fun onAdLoaded() {

    }

    override fun onAdOpened() {
        super.onAdOpened()
    }

}
