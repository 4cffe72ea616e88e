package app.measurement.lifecycle

import android.util.Log

/** Reports errors of a caller by tag; also holds the model cache ([imageSize]) a loader factory shares. */
class DialogHelper {
    @JvmField
    var imageSize: Any? = null

    @JvmField
    var lastError: String? = null

    fun showError(code: Int, tag: String, message: String) {
        lastError = "$code $message"
        Log.e(tag, "error $code: $message")
    }
}
