package hash

import java.security.MessageDigest

object HashUtils {
    /** Lower-case hex MD5 of the text's UTF-8 bytes; null when MD5 is unavailable. */
    @JvmStatic
    fun md5(text: String): String? = try {
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun digest(text: String): String? = md5(text)
}
