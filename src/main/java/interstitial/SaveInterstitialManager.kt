package interstitial

import android.app.Activity
import android.content.Context
import app.ads.RewardedAdManager

/** The rewarded ad that unlocks saving an enhanced photo. */
class SaveInterstitialManager private constructor() : RewardedAdManager() {
    override fun getAdUnitId(context: Context): String = ""

    override fun getLogTag(): String = "enhance_save_reward"

    fun isLoaded(): Boolean = isAdAvailable()

    fun show(activity: Activity) {
        showAd(activity)
    }

    // The callback shows the ad once it has loaded.
    fun loadAndShow(activity: Activity) {
        loadAd(activity)
    }

    fun release() {
        clear()
    }

    companion object {
        @JvmStatic
        val instance = SaveInterstitialManager()
    }
}
