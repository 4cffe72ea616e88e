package app.util

/** Text formatting helpers. */
object AppUtil3 {
    /** The value with the suffix appended; null when the value is null. */
    @JvmStatic
    fun format(value: String?, suffix: String): String? = value?.plus(suffix)
}
