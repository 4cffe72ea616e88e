package app.record

import app.listeners.DatePickListener
import java.lang.ref.WeakReference

/** Tracks the page in front that shows banner ads: shows them when it registers, reloads them on refresh. */
class RecordTracker private constructor() {
    private var page: WeakReference<DatePickListener>? = null

    fun register(listener: DatePickListener) {
        page = WeakReference(listener)
        listener.showAds()
    }

    fun unregister(listener: DatePickListener) {
        if (page?.get() === listener) page = null
    }

    fun refresh() {
        page?.get()?.loadAds()
    }

    companion object {
        @JvmStatic
        val instance: RecordTracker by lazy { RecordTracker() }
    }
}
