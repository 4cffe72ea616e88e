package app.base

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the scanning and cleaning pages: a progress bar run by an animator, the page's handler,
 * and a line that rolls through the paths being scanned.
 */
abstract class BaseActivity : AppCompatActivity() {
    @JvmField
    var handler: Handler = Handler(Looper.getMainLooper())

    lateinit var progressBar: ProgressBar
    lateinit var progressAnimator: ValueAnimator
    lateinit var messageView: TextView

    @JvmField
    val messages = ArrayList<String>()

    @JvmField
    var messageIndex = 0

    /** Whether the scan behind the page has ended. */
    abstract fun isLoadFinished(): Boolean

    /** Whether the scan found anything. */
    abstract fun hasResult(): Boolean

    /** Shows the outcome: 0 results, 1 nothing found. */
    abstract fun showResult(state: Int)
}
