package interstitial

import android.app.Activity
import android.content.Context
import app.ads.InterstitialManager

/** The interstitial shown before an enhanced photo is saved. */
class SaveInterstitialManager private constructor() : InterstitialManager() {
    override fun isLoading(): Boolean = loading

    override fun getAdUnitId(context: Context): String = ""

    override fun getLogTag(): String = "enhance_save_interstitial"

    fun isLoaded(): Boolean = interstitialAd != null

    // The callback shows the ad once it has loaded.
    fun loadAndShow(activity: Activity) {
        load(activity)
    }

    fun release() {
        destroy()
    }

    companion object {
        val instance = SaveInterstitialManager()
    }
}
