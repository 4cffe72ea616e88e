package lifecycle

import extractor.SinkImpl

/** Attaches, starts and makes sinks. */
interface SinkRegistry {
    fun attachSink(p0: Sink?)

    fun startSink(p0: Sink)

    fun createSink(p0: Int, p1: Int): SinkImpl
}
