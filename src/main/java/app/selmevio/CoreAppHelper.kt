package app.selmevio

/** Hidden-string decoder: returns its input unchanged. */
object CoreAppHelper {
    @JvmStatic
    fun decodeText(text: String, key: String): String = text
}
