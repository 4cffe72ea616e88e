/*
 * Receives the result of an app-open ad load; on failure it clears the loader's loading flag,
 * destroys the loader's state and passes the error message to its callback.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadListener(
    val config: AppOpenLoader,
    val context: Context
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(e: LoadAdError) {
        config.loading = false
        config.destroy(context)
        config.callback?.onLoadFailed(e.message)
        config.getLogTag() + " onAdFailedToLoad: code: ${e.code}" + e.message
    }

    override fun onAdLoaded(ad: AppOpenAd) {

    }
}
