package app.utils

object ContextUtils {
    // Debug builds fetch remote config more often; off by default.
    @JvmField
    var debugMode = false
}
