package app.ads.flow

import app.ads.callback.ScanResultAdListener
import java.lang.ref.WeakReference

/** Routes ad steps to the scan page in front; a step asked for while no page is registered waits for resume(). */
class AdFlow private constructor() {
    private var page: WeakReference<ScanResultAdListener>? = null
    private var pendingStep: ((ScanResultAdListener) -> Unit)? = null

    fun register(listener: ScanResultAdListener) {
        page = WeakReference(listener)
    }

    fun unregister(listener: ScanResultAdListener) {
        if (page?.get() === listener) {
            page = null
            pendingStep = null
        }
    }

    /** Puts the loaded native ad into the page. */
    fun showInterstitial() = run { it.loadNativeAd() }

    /** Puts the loaded secondary ad into the page. */
    fun showPendingAd() = run { it.loadSecondaryAd() }

    fun resume() {
        val step = pendingStep ?: return
        val listener = page?.get() ?: return
        pendingStep = null
        step(listener)
    }

    private fun run(step: (ScanResultAdListener) -> Unit) {
        val listener = page?.get()
        if (listener == null) {
            pendingStep = step
        } else {
            step(listener)
        }
    }

    companion object {
        @JvmStatic
        val instance: AdFlow by lazy { AdFlow() }
    }
}
