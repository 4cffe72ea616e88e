package keys

/** Makes the key of one log line from its time, package, class and level. */
interface KeyFormatter {
    fun formatKey(timestamp: Long, packageName: String?, shortClassName: String?, level: Int): String
}
