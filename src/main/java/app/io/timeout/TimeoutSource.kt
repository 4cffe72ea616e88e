package app.io.timeout

import app.tasks.ApiConfig
import Zb.B_2
import Zb.h_2
import Zb.j_2
import Zb.s_2
import Zb.z_2
import java.io.IOException
import java.util.concurrent.TimeUnit

class TimeoutSource(
    @JvmField val source: j_2,
    @JvmField val timeoutCallback: ApiConfig,
    @JvmField val readBuffer: s_2
) : z_2 {

    @JvmField
    var closed: Boolean = false

    override fun h(sink: h_2, byteCount: Long): Long {
        var bytesRead = 0L
        try {
            bytesRead = source.h(sink, 8192L)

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
        sink.b(readBuffer.b, sink.b - bytesRead, bytesRead)
        readBuffer.a()
        return bytesRead
    }

    override fun z(): B_2 {
        return source.z()
    }

    @Throws(IOException::class)
    override fun close() {
        // Aborts unless the rest of the source could be discarded in time
        if (!closed && !Mb.b_2.h(this, TimeUnit.MILLISECONDS)) {
            closed = true
            timeoutCallback.abort()
        }
        source.close()
    }
}
