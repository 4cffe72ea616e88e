package scanner

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

/** The screen that shows how a scan goes. */
abstract class ScanScreen : AppCompatActivity() {
    @JvmField var finished = false
    abstract val scanType: Int
    abstract val handler: Handler

    abstract fun updateProgress(percent: Int, path: String, matched: Boolean)
}
