package app.ads.callback

/** Ad steps of a scan page: its native ad, the fallback native ad, and the ad shown before the result. */
interface ScanResultAdListener {
    fun loadNativeAd()

    fun loadSecondaryAd()

    fun showAdThenProceed()
}
