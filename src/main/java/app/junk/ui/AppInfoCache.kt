package app.junk.ui

/** App labels and icons already loaded for the junk list, by package name. */
object AppInfoCache {
    @JvmField
    val nameCache = HashMap<String, Any?>()

    @JvmField
    val iconCache = HashMap<String, Any?>()
}
