package app.http2

import app.httputil.TimeoutUtil
import app.io.ForwardingTimeout
import app.io.RealBufferedSink
import app.io.Sink
import app.io.SinkBuffer
import app.io.Timeout
import app.tasks.ErrorReport

class PassThroughSink(val connection: ErrorReport) : Sink {
    val timeout = ForwardingTimeout((connection.sink as RealBufferedSink).sink.timeout())
    var closed = false

    override fun write(source: SinkBuffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        TimeoutUtil.checkOffsetAndCount(source.size, 0L, byteCount)
        (connection.sink as RealBufferedSink).write(source, byteCount)
    }

    override fun flush() {
        if (closed) return
        (connection.sink as RealBufferedSink).flush()
    }

    override fun close() {
        if (closed) return
        closed = true

        val oldDelegate = timeout.setDelegate
        timeout.setDelegate = Timeout.NONE
        oldDelegate.clearTimeout()
        oldDelegate.clearDeadline()
        connection.state = 3
    }

    override fun timeout(): Timeout = timeout
}
