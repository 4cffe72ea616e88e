package app.intent

import java.security.MessageDigest

object IntentUtils {
    // 32 hex chars from the app signature: the first 16 are the AES key, the rest the IV.
    @JvmStatic
    fun normalizeSecret(signature: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((signature ?: "").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
