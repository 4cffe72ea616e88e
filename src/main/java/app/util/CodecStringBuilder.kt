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
}
