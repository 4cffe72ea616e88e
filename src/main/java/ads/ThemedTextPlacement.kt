package ads

/** The native placement of the list pages, made once under its key; it loads as [CachedKeyPlacement] does. */
class ThemedTextPlacement(key: String) : CachedKeyPlacement(key) {

    companion object {
        @JvmField
        var instance: ThemedTextPlacement? = null
    }
}
