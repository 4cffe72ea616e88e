/*
 * Converts a string to UTF-8 bytes in a direct ByteBuffer and back; null passes through both ways
 * unchanged.
 */
package app.codec

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

/** Turns channel messages into text and back; a null message stays null. */
class StandardCodec {
    fun encode(message: String?): ByteBuffer? {
        if (message == null) return null
        val bytes = message.toByteArray(StandardCharsets.UTF_8)
        val buffer = ByteBuffer.allocateDirect(bytes.size)
        buffer.put(bytes)
        // Resets the position to 0 so a reader sees every byte; the limit stays at capacity, which
        // equals the byte count.
        buffer.rewind()
        return buffer
    }

    fun decode(message: ByteBuffer?): String? {
        if (message == null) return null
        // Reads only from position to limit and advances the position, so decoding the same buffer
        // twice gives an empty string the second time.
        val bytes = ByteArray(message.remaining())
        message.get(bytes)
        return String(bytes, StandardCharsets.UTF_8)
    }

    companion object {
        @JvmField
        val INSTANCE = StandardCodec()

        @JvmField
        val instance = INSTANCE
    }
}
