package app.admanager

import android.app.Activity
import listener.ProgressController
import java.lang.ref.WeakReference

/** Forwards the app-open ad's events to the loading page attached to it. */
object OpenAdManager {
    private var page: WeakReference<ProgressController>? = null

    val instance: OpenAdManager
        get() = this

    fun attach(target: ProgressController) {
        page = WeakReference(target)
    }

    fun detach(target: ProgressController) {
        if (page?.get() === target) {
            page = null
        }
    }

    // Drops a page that is already finishing.
    fun release() {
        val current = page?.get()
        if (current == null || (current is Activity && current.isFinishing)) {
            page = null
        }
    }

    fun onAdReady() {
        page?.get()?.onAdReady()
    }

    fun onAdShow() {
        page?.get()?.onAdShow()
    }

    fun onAdClose() {
        page?.get()?.onAdClose()
    }

    fun onAdLoadFailed() {
        page?.get()?.onAdLoadFailed()
    }
}
