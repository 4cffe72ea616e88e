package app.httputil

import okhttp3.internal.discard
import okio.Source
import java.util.concurrent.TimeUnit

object TimeoutUtil {
    // Reads the rest of the source within 100 time units; false when it could not finish in time.
    @JvmStatic
    fun discard(source: Source, unit: TimeUnit): Boolean {
        return source.discard(100, unit)
    }

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        okhttp3.internal.checkOffsetAndCount(size, offset, byteCount)
    }

    @JvmStatic
    fun format(format: String, vararg args: Any): String = okhttp3.internal.format(format, *args)

    // Headers whose values are left out of error messages.
    @JvmStatic
    fun isSensitive(name: String): Boolean {
        return name.equals("Authorization", ignoreCase = true) ||
            name.equals("Cookie", ignoreCase = true) ||
            name.equals("Proxy-Authorization", ignoreCase = true) ||
            name.equals("Set-Cookie", ignoreCase = true)
    }

    @JvmField
    val BYTES = ByteArray(0)

    // The value of one hex digit, -1 when the char is not one.
    @JvmStatic
    fun parseHexDigit(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> -1
    }
}
