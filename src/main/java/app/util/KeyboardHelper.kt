/*
 * Detects the soft keyboard from layout changes on an activity's decor view. observe adds a
 * global-layout listener that posts check to the main looper. check reports only changes, kept in
 * the watcher's single shown flag, so one Watcher tracks one on-screen state.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import java.util.function.Consumer

/** Watches an activity's window for the soft keyboard opening and closing. */
object KeyboardHelper {
    @JvmField
    val watcher = Watcher()

    class Watcher {
        @JvmField
        val handler: Any = Handler(Looper.getMainLooper())
        var shown = false

        /** Reports keyboard shown (true) or hidden (false) to a Consumer<Boolean> listener. */
        fun observe(activity: Activity?, listener: Any?) {
            // A null activity, window or decor view returns without adding a listener.
            val root = activity?.window?.decorView ?: return
            root.viewTreeObserver.addOnGlobalLayoutListener {
                (handler as Handler).post { check(root, listener) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun check(root: View, listener: Any?) {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.rootView.height
            // Shown means more than a quarter of the root height lies below the visible frame:
            // height 2000 and bottom 1400 leave 600, more than 500, so shown.
            val nowShown = height > 0 && height - visible.bottom > height / 4
            if (nowShown != shown) {
                shown = nowShown
                (listener as? Consumer<Boolean>)?.accept(nowShown)
            }
        }
    }
}
