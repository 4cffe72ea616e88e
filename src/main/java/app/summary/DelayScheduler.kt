package app.summary

import android.os.SystemClock

/** A wait of some seconds that the page's banner logic checks before it shows again. */
object DelayScheduler {
    @Volatile
    private var readyAt = 0L

    @JvmStatic
    fun start(seconds: Long) {
        readyAt = SystemClock.elapsedRealtime() + seconds * 1000L
    }

    @JvmStatic
    fun isDue(): Boolean = SystemClock.elapsedRealtime() >= readyAt
}
