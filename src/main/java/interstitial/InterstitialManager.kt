package interstitial

import android.app.Activity

/** The interstitial the pages share; with no ad loaded, show does nothing. */
class InterstitialManager {
    @JvmField
    var callback: Any? = null
    @JvmField
    var loaded = false

    fun show(activity: Activity, force: Boolean) {
        if (!loaded || activity.isFinishing) return
        loaded = false
    }

    companion object {
        @JvmField
        val instance = InterstitialManager()

        @JvmStatic
        fun getInstance(): InterstitialManager = instance
    }
}
