package app.measurement.lifecycle

import android.os.Bundle
import app.analytics4.EventForwarder
import com.google.android.gms.measurement.internal.zzpf

/** On the measurement worker: hands one logged event to the measurement controller. */
class EventRunnable(
    val forwarder: EventForwarder,
    val origin: String,
    val name: String,
    val params: Bundle?,
) : Runnable {
    override fun run() {
        val controller = forwarder.delegate as zzpf
        controller.d = Triple(origin, name, params?.let { Bundle(it) })
    }
}
