/*
 * Reads a body of known length, never asking the connection for more than the bytes left and
 * ending the source exactly when the count reaches zero.
 */
package app.http2

import app.httputil.TimeoutUtil
import okio.Buffer
import app.network.NetworkAllocation
import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class FixedLengthSource(connection: ErrorReport, var bytesRemaining: Long) : AbstractSource(connection) {

    init {
        // A zero length ends at once, so the first read returns -1.
        if (bytesRemaining == 0L) endSource()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (closed) throw IllegalStateException("closed")
        val bytes = bytesRemaining
        if (bytes == 0L) return -1

        // E.g. with 10 bytes left and 8192 requested, at most 10 are read.
        val read = super.read(sink, minOf(bytes, byteCount))
        // The stream ending before the count is used up is a protocol error.
        if (read == -1L) {
            (connection.allocation as NetworkAllocation).noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            endSource()
            throw e
        }
        bytesRemaining -= read
        if (bytesRemaining == 0L) endSource()
        return read
    }

    override fun close() {
        if (closed) return
        // Unread bytes are discarded first; only if that fails does the connection stop taking new
        // exchanges.
        if (bytesRemaining != 0L && !TimeoutUtil.discard(this, TimeUnit.MILLISECONDS)) {
            (connection.allocation as NetworkAllocation).noNewExchanges()
            endSource()
        }
        closed = true
    }
}
