package app.runnable

import app.cleaner.JunkItem
import app.cleanup.SelmeVioTask
import app.listeners.TrackerListener
import app.tasks.ForwardingHandler

/** Background work for a dispatcher; kind 1 adds a junk entry the deep clean found to its total. */
class RunnableTask(@JvmField val kind: Int, @JvmField val handler: ForwardingHandler, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        if (kind != 1) return
        val item = (payload as Pair<*, *>).second as JunkItem
        // Section headers carry no size of their own.
        if (item.isSection) return
        val state = (handler.target as SelmeVioTask).owner
        val total = synchronized(state) {
            state.totalSize += item.size
            state.totalSize
        }
        for (listener in state.listeners) {
            (listener as? TrackerListener)?.onSizeChanged(total)
        }
    }
}
