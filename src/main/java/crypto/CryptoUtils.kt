package crypto

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** AES with the given key text; mode is a Cipher mode (2 decrypts). Null when the key or data are not valid. */
object CryptoUtils {
    @JvmStatic
    fun decrypt(key: String, mode: Int, data: ByteArray): ByteArray? {
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }
}
