package app.measurement.lifecycle

import com.google.android.gms.measurement.internal.zzlt
import com.google.android.gms.measurement.internal.zzma

/** On the measurement worker: the paused screen becomes the last ended one. */
class ScreenEndTask(val tracker: zzma, val screen: zzlt, val endedAt: Long) : Runnable {
    override fun run() {
        synchronized(tracker.m) {
            tracker.f = screen
        }
    }
}
