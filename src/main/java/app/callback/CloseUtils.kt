package app.callback

import java.io.Closeable

object CloseUtils {
    /** Closes the resource, ignoring null and any failure. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }
}
