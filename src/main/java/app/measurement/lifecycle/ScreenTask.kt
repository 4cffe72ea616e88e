package app.measurement.lifecycle

import com.google.android.gms.measurement.internal.zzma

/** On the measurement worker: kind 1 starts a new screen (the current one is cleared), 0 restores the last one. */
class ScreenTask(val tracker: zzma, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> tracker.d = null
            else -> tracker.d = tracker.j
        }
    }
}
