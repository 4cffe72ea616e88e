package app.filetask

/** A file list page told by its delete dialog how many files went; the count arrives as onResultCount. */
interface ItemCheckListener : app.listener.ItemCheckListener {
    fun onResultCount(count: Int)

    override fun onItemCount(count: Int) = onResultCount(count)

    override fun onDismiss() {
    }
}
