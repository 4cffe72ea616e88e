package app.analytics4

/** Appends a hidden string to what is built so far; the hidden string is used as it is, not decoded. */
object StringFormatter {
    @JvmStatic
    fun appendDecoded(builder: StringBuilder, text: String, key: String): String = builder.append(text).toString()

    @JvmStatic
    fun concat(builder: StringBuilder, text: String, key: String): String = appendDecoded(builder, text, key)

    @JvmStatic
    fun format(prefix: String?, text: String, key: String): String = prefix + text

    @JvmStatic
    fun withPrefix(value: Any?, prefix: String): String = prefix + value
}
