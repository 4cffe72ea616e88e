package app.storage3

/** Told the text or path a storage search picked; empty when there is none. */
interface StorageScanCallback {
    fun onPathSelected(str: String?)
}
