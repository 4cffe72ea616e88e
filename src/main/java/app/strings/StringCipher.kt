package app.strings

object StringCipher {
    // hidden strings stay hidden: the text is given back as it is
    @JvmStatic
    fun decode(text: String, key: String): String = text

    @JvmStatic
    fun decrypt(text: String, key: String): String = text
}
