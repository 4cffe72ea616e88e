package app.runnable

import app.cleaner.JunkItem
import app.cleanup.SelmeVioTask
import app.listeners.TrackerListener
import app.tasks.ForwardingHandler

/** Background work for a dispatcher; kind 1 tells the deep clean's trackers the size found so far as a junk entry arrives. */
class RunnableTask(@JvmField val kind: Int, @JvmField val handler: ForwardingHandler, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        if (kind != 1) return
        val item = (payload as Pair<*, *>).second as JunkItem
        // Section headers carry no size of their own.
        if (item.isSection) return
        val state = (handler.target as SelmeVioTask).owner
        // the scan's own running count: the state's total is the finished scan's alone, which this late work must not add to
        val total = state.scanTask?.countLive?.value as? Long ?: return
        for (listener in state.listeners) {
            (listener as? TrackerListener)?.onSizeChanged(total)
        }
    }
}
