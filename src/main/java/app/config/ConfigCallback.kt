package app.config

import app.dialog.DismissCallback
import app.platform2.Callback

/** The settings dialog was confirmed: the permission flow goes on through the callback's reset. */
class ConfigCallback(@JvmField val callback: Callback) : DismissCallback {
    override fun onDismissed() {
        callback.onReset()
    }
}
