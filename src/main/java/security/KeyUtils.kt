package security

object KeyUtils {
    // hidden strings stay hidden: the text is given back as it is
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
