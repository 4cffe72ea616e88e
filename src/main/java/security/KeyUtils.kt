package security

/** Hidden-string decoder: returns its input unchanged. */
object KeyUtils {
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
