package clock

import android.os.SystemClock

/** A clock: kind 13 tells uptime, any other the wall time, in milliseconds. */
class TimeSource(@JvmField val kind: Int) {
    fun getTime(): Long = if (kind == 13) SystemClock.elapsedRealtime() else System.currentTimeMillis()
}
