package prefs

/** Default values for a preference store. */
class PrefDefaults(@JvmField val values: Map<String, Any?>) {
    companion object {
        @JvmField
        val EMPTY = PrefDefaults(emptyMap())
    }
}
