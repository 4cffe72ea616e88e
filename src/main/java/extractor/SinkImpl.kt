package extractor

import lifecycle.Sink

/** A sink for one track: its id and type. */
open class SinkImpl(@JvmField val id: Int, @JvmField val type: Int) : Sink {
    @JvmField
    var started = false

    override fun onStart() {
        started = true
    }
}
