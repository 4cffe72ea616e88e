/*
 * Reads a body that ends when the connection's source does, remembering the end so later reads
 * return -1 without touching the connection.
 */
package app.http2

import okio.Buffer

class UnknownLengthSource(connection: ErrorReport) : AbstractSource(connection) {
    var endReached = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        if (closed) throw IllegalStateException("closed")
        if (endReached) return -1

        val read = super.read(sink, byteCount)
        if (read == -1L) {
            endReached = true
            endSource()
            return -1
        }
        return read
    }

    override fun close() {
        if (closed) return
        // Closing before the end still ends the source; after end of stream, read has already
        // called endSource.
        if (!endReached) endSource()
        closed = true
    }
}
