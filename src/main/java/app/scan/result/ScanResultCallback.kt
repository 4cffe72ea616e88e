package app.scan.result

import callback.AdCallback

/** Callback of the scan page's fallback ad: once loaded it goes into the page (mode 0 preview, 1 secondary missing). */
class ScanResultCallback(@JvmField val owner: BaseScanResultActivity, @JvmField val mode: Int) : AdCallback() {
    override fun onLoaded() {
        owner.loadNativeAd()
    }
}
