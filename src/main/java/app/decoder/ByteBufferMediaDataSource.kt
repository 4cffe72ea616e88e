/*
 * Serves a ByteBuffer to the media framework by absolute position. Each read copies through a
 * duplicate, so the shared buffer's own position never moves.
 */
package app.decoder

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Serves media bytes from a buffer; reads past its end give -1. */
class ByteBufferMediaDataSource(private val buffer: ByteBuffer) : MediaDataSource() {
    override fun readAt(position: Long, out: ByteArray, offset: Int, size: Int): Int {
        val limit = buffer.limit()
        if (position >= limit) return -1
        // The read is clipped at the limit: with limit 100, position 90 and size 20, it copies 10
        // bytes.
        val count = minOf(size.toLong(), limit - position).toInt()
        // The duplicate has its own position, so reads that run at the same time or in turn do not
        // disturb each other.
        val view = buffer.duplicate()
        view.position(position.toInt())
        view.get(out, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() {}
}
