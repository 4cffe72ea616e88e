package ads2

import android.os.Build

/** App-wide switches read by the ad and list code. */
class AdsSettings {
    @JvmField var enabled = false
    @JvmField var notificationEnabled = false
    @JvmField var debugEnabled = false
    @JvmField var logEnabled = false
    @JvmField var flutterEncrypt = false
    @JvmField var languageChanged = false
    @JvmField var suppressed = false
    @JvmField var isAltMode = false

    fun isEnabled(): Boolean = enabled

    fun isAdsEnabled(): Boolean = AppHelper.canShowAds()

    fun getLog(): Boolean = logEnabled

    /** Remote switch of the video lists: tiles load their frame as a bitmap; off by default. */
    @JvmField var aliveHalfScreen = false

    fun showAdsAliveHalfScreen(): Boolean = aliveHalfScreen

    fun isRedmiDevice(): Boolean =
        Build.BRAND.equals("redmi", ignoreCase = true) || Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)

    companion object {
        private val instance = AdsSettings()

        @JvmStatic
        fun getInstance(): AdsSettings = instance

        @JvmStatic
        fun current(): AdsSettings = instance

        @JvmStatic
        fun useSimpleLayout(): Boolean = instance.isAltMode
    }
}
