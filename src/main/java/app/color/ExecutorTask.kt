package app.color

import ads.model.SelectionBase
import app.storage.ScanResultItem

/**
 * Off the main thread: takes a copy of the rows a list is to show, in the photo list's sort (0 newest,
 * 1 oldest, 2 largest, 3 smallest first); then, on the list's handler, tells the selection listener the
 * list is loading and shows them (pages 30 and 40 group them under date headers), which ends the loading.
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
        when (mode) {
            0 -> rows.sortByDescending { (it as? ScanResultItem)?.modifiedTime }
            1 -> rows.sortBy { (it as? ScanResultItem)?.modifiedTime }
            2 -> rows.sortByDescending { (it as? ScanResultItem)?.sizeBytes }
            3 -> rows.sortBy { (it as? ScanResultItem)?.sizeBytes }
        }
        target.handler.post {
            if (!keepSelection) {
                target.listener?.onSelectionCleared()
            }
            target.setItems(rows, mode == 30 || mode == 40)
        }
    }
}
