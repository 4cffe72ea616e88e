package app.storage3

import app.ui.ResultCallback

/** Told the text or path a storage search picked; empty when there is none. */
interface StorageScanCallback : ResultCallback {
    fun onPathSelected(str: String?)

    override fun onResult(result: Any?) = onPathSelected(result as String?)
}
