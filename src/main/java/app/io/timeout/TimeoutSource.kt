/*
 * Wraps a buffered source so that every byte read through it is also copied into a second sink,
 * readBuffer. A read failure or an early close aborts the CacheRequest instead. read pulls data
 * into the caller's buffer and copies that new tail into readBuffer. At end of stream it closes
 * readBuffer.
 */
package app.io.timeout

import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.discard
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutSource(
    @JvmField val source: BufferedSource,
    @JvmField val timeoutCallback: CacheRequest,
    @JvmField val readBuffer: BufferedSink
) : Source {

    /**
     * Makes sure the finishing step happens only once: either readBuffer is closed or the callback
     * is aborted, never both.
     */
    @JvmField
    var closed: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        var bytesRead = 0L
        try {
            // Reads up to 8192 bytes. The copy below uses the count returned here, not byteCount.
            bytesRead = source.read(sink, 8192L)

        } catch (e: IOException) {
            if (!closed) {
                closed = true
                timeoutCallback.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                readBuffer.close()
            }
            return -1L
        }

        // Copies the bytes just read into readBuffer
        sink.copyTo(readBuffer.buffer, sink.size - bytesRead, bytesRead)
        readBuffer.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }

    @Throws(IOException::class)
    override fun close() {
        // Aborts unless the rest of the source could be discarded in time
        if (!closed && !discard(100, TimeUnit.MILLISECONDS)) {
            closed = true
            timeoutCallback.abort()
        }
        // The underlying source is closed on every path, whether or not an abort happened.
        source.close()
    }
}
