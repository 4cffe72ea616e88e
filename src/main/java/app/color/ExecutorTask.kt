package app.color

import ads.model.SelectionBase

/**
 * Off the main thread: takes a copy of the rows a list is to show; then, on the list's handler,
 * tells the selection listener the list is loading and shows them (pages 30 and 40 group them under
 * date headers), which ends the loading.
 */
class ExecutorTask(
    @JvmField val target: SelectionBase,
    @JvmField val list: List<*>?,
    @JvmField val mode: Int,
    @JvmField val kind: Int,
    @JvmField val keepSelection: Boolean,
) : Runnable {
    override fun run() {
        val rows = ArrayList<Any?>(list ?: emptyList<Any?>())
        target.handler.post {
            if (!keepSelection) {
                target.listener?.onSelectionCleared()
            }
            target.setItems(rows, mode == 30 || mode == 40)
        }
    }
}
