/*
 * Writes a body with chunked transfer coding onto the connection's sink. Each non-empty write
 * becomes a hex length, CRLF, the data and CRLF. Close writes the zero-length last chunk, detaches
 * the timeout and sets the connection state to 3.
 */
package app.http2

import okio.ForwardingTimeout
import okio.BufferedSink
import okio.Sink
import okio.Buffer
import okio.Timeout

class ChunkedSink(val connection: ErrorReport) : Sink {
    val timeout = ForwardingTimeout((connection.sink as BufferedSink).timeout())
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        // An empty write emits no chunk, since a zero size would mark the end of the body.
        if (byteCount == 0L) return

        val buffer = connection.sink as BufferedSink
        if (!buffer.isOpen) throw IllegalStateException("closed")

        // Chunk header: size in hex, then the CRLF-framed data
        buffer.buffer.writeHexadecimalUnsignedLong(byteCount)
        buffer.emitCompleteSegments()

        val sink = connection.sink as BufferedSink
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        // Flush and close are synchronized; after close, flush quietly does nothing while write
        // throws.
        if (closed) return
        (connection.sink as BufferedSink).flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true

        (connection.sink as BufferedSink).writeUtf8("0\r\n\r\n")

        val oldDelegate = timeout.delegate
        timeout.setDelegate(Timeout.NONE)
        oldDelegate.clearTimeout()
        oldDelegate.clearDeadline()
        connection.state = 3
    }

    override fun timeout(): Timeout = timeout
}
