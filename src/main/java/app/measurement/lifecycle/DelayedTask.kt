package app.measurement.lifecycle

import com.google.android.gms.measurement.internal.zzib
import com.google.android.gms.measurement.internal.zzli

/** Kind 1: tries the session controller's pending trigger uris again once the delay is over. */
class DelayedTask(val controller: zzli, val component: zzib, val kind: Int) : zzli.Delayed() {
    override fun run() {
        BackgroundTask(controller, 3).run()
    }
}
