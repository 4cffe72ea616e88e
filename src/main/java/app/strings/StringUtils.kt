package app.strings

object StringUtils {
    // hidden strings stay hidden: the text is given back as it is
    @JvmStatic
    fun decode(text: String, key: String): String = text

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
