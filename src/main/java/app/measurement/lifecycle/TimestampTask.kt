package app.measurement.lifecycle

import com.google.android.gms.measurement.internal.zzd

/** On the measurement worker: tells the activity-duration tracker an activity resumed (kind 0) or paused (1). */
class TimestampTask(val tracker: zzd, val elapsed: Long, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> tracker.c0(elapsed)
            else -> tracker.Z(elapsed)
        }
    }
}
