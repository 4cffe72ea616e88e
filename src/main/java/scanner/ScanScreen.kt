package scanner

import android.os.Handler

/** The screen that shows how a scan goes. */
interface ScanScreen {
    var finished: Boolean
    val scanType: Int
    val handler: Handler

    fun updateProgress(percent: Int, path: String, matched: Boolean)
}
