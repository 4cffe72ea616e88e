/*
 * Forwards a body unchanged to the connection's sink with no framing. Close detaches the timeout
 * and sets the connection state to 3 without writing anything.
 */
package app.http2

import app.httputil.TimeoutUtil
import okio.ForwardingTimeout
import okio.BufferedSink
import okio.Sink
import okio.Buffer
import okio.Timeout

class PassThroughSink(val connection: ErrorReport) : Sink {
    val timeout = ForwardingTimeout((connection.sink as BufferedSink).timeout())
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        TimeoutUtil.checkOffsetAndCount(source.size, 0L, byteCount)
        (connection.sink as BufferedSink).write(source, byteCount)
    }

    override fun flush() {
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    override fun close() {
        // Closing happens once; afterwards flush does nothing and write throws.
        if (closed) return
        closed = true

        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearTimeout()
        oldDelegate.clearDeadline()
        connection.state = 3
    }

    override fun timeout(): Timeout = timeout
}
