package app.filetask

import app.cleanup.ScanListener
import app.storage.ScanResultItem

/**
 * A file list page kept in step with the shared scan results: a file taken out of the list, and a
 * change to a whole category (status, media type), which the scan listener reports as a removal.
 */
interface CheckableListener : ScanListener {
    fun onItemRemoved(item: ScanResultItem)

    fun onListChanged(status: Int, type: Int)

    override fun onItemRemoved(categoryId: Int, itemIndex: Int) = onListChanged(categoryId, itemIndex)
}
