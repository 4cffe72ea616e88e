package app.http2

import app.io.ForwardingTimeout
import app.io.RealBufferedSink
import app.io.Sink
import app.io.SinkBuffer
import app.io.Timeout
import app.tasks.ErrorReport

class ChunkedSink(val connection: ErrorReport) : Sink {
    val timeout = ForwardingTimeout((connection.sink as RealBufferedSink).sink.timeout())
    var closed = false

    override fun write(source: SinkBuffer, byteCount: Long) {
        if (closed) throw IllegalStateException("closed")
        if (byteCount == 0L) return

        val buffer = connection.sink as RealBufferedSink
        if (buffer.closed) throw IllegalStateException("closed")

        // Chunk header: size in hex, then the CRLF-framed data
        buffer.buffer.writeHexadecimalUnsignedLong(byteCount)
        buffer.emitCompleteSegments()

        val sink = connection.sink as RealBufferedSink
        sink.writeUtf8("\r\n")
        sink.write(source, byteCount)
        sink.writeUtf8("\r\n")
    }

    @Synchronized
    override fun flush() {
        if (closed) return
        (connection.sink as RealBufferedSink).flush()
    }

    @Synchronized
    override fun close() {
        if (closed) return
        closed = true

        (connection.sink as RealBufferedSink).writeUtf8("0\r\n\r\n")

        val oldDelegate = timeout.setDelegate
        timeout.setDelegate = Timeout.NONE
        oldDelegate.clearTimeout()
        oldDelegate.clearDeadline()
        connection.state = 3
    }

    override fun timeout(): Timeout = timeout
}
