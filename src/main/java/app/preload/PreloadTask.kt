package app.preload

import android.content.Context
import app.callbacks.AdapterCallback

/** The preload of one ad; its callbacks are told when it ends. */
class PreloadTask(@JvmField val context: Context, @JvmField val ad: Any?) {
    private val callbacks = ArrayList<AdapterCallback>()

    @Synchronized
    fun addCallback(callback: AdapterCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    /** The preload ended: every callback is told once. */
    fun finish(success: Boolean) {
        val list = synchronized(this) { ArrayList(callbacks).also { callbacks.clear() } }
        for (callback in list) callback.onPreloaded(success)
    }
}
