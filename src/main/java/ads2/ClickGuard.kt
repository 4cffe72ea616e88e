/*
 * Throttles clicks in two ways. Subclasses get a guard per instance in onClick. The static helpers
 * instead share one last key and time across the whole app. Every static alias funnels into
 * isFastClick(key, interval), so they all read and write that same state.
 */
package ads2

import android.os.SystemClock
import android.view.View

/** Drops a second click that comes inside the interval of the first. */
abstract class ClickGuard : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // lastClickTime starts at 0, so the first click passes once at least 500 ms have elapsed
        // since boot.
        if (now - lastClickTime < DEFAULT_INTERVAL) return
        lastClickTime = now
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View)

    companion object {
        private const val DEFAULT_INTERVAL = 500L

        @JvmField
        var lastTime = 0L
        private var lastKey = 0

        /** True when the click with this key repeats one inside the interval: drop it. */
        @JvmStatic
        fun isFastClick(key: Int, interval: Long): Boolean {
            val now = SystemClock.elapsedRealtime()
            // Only a repeat of the same key counts. With a 500 ms interval, key 7 at 1000 ms and
            // again at 1300 ms is fast, but key 8 at 1300 ms is not. A negative difference is
            // never fast.
            val fast = key == lastKey && now - lastTime in 0 until interval
            // Key and time are recorded even for a dropped click, so taps every 400 ms keep being
            // dropped.
            lastKey = key
            lastTime = now
            return fast
        }

        @JvmStatic
        fun isFastClick(key: Int): Boolean = isFastClick(key, DEFAULT_INTERVAL)

        @JvmStatic
        fun isFastClickWithin(key: Int, interval: Long): Boolean = isFastClick(key, interval)

        @JvmStatic
        fun isRapidClick(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun isRapidClick(key: Int, interval: Long): Boolean = isFastClick(key, interval)

        @JvmStatic
        fun check(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun isTooFrequent(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun isBlocked(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun isRepeatClick(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun allowClick(key: Int): Boolean = isFastClick(key)

        @JvmStatic
        fun allowClick(key: Int, interval: Long): Boolean = isFastClick(key, interval)
    }
}
