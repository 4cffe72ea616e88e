package app.util

/** StringBuilder starters, and the 1..n value tables of int-coded enums. */
object CodecStringBuilder {
    @JvmStatic fun builderOf(text: String?): StringBuilder = StringBuilder().append(text)

    @JvmStatic fun of(text: String?): StringBuilder = builderOf(text)

    @JvmStatic fun create(text: String?): StringBuilder = builderOf(text)

    @JvmStatic fun newBuilder(text: String?): StringBuilder = builderOf(text)

    @JvmStatic fun newStringBuilder(text: String?): StringBuilder = builderOf(text)

    @JvmStatic fun appendString(text: String?, suffix: String?): StringBuilder = builderOf(text).append(suffix)

    /** The codes 1..count of an int-coded enum. */
    @JvmStatic fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic fun registrationStatusValues(count: Int): IntArray = values(count)

    /** Ordinal of an int-coded enum value (codes start at 1). */
    @JvmStatic fun ordinal(code: Int): Int {
        if (code == 0) throw NullPointerException()
        return code - 1
    }

    @JvmStatic fun statusToString(code: Int): Int = ordinal(code)

    /** The text as a file name: characters a file name may not hold become '_'. */
    @JvmStatic fun encode(text: String?): String = (text ?: "").replace(Regex("[\\\\/:*?\"<>|]"), "_")
}
