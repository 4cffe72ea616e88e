package app.measurement.lifecycle

import com.google.android.gms.measurement.internal.zzli

/** Off the main thread: kind 3 hands the session controller's pending trigger uris over (drains its queue). */
class BackgroundTask(val controller: zzli, val kind: Int) : Runnable {
    override fun run() {
        val pending = controller.t0()
        synchronized(pending) {
            while (pending.poll() != null) {
                // each entry is handed to the measurement service, which does not run here
            }
        }
    }
}
