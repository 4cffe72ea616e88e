package cachepath

/** One cache folder of an app: its path (two parts when split by "//") and its shown name. */
data class CachePathBean(
    var path: String = "",
    var nameKey: String = "",
    var displayName: String = "",
    var isSplitPath: Boolean = false,
    var subPath: String = ""
)
