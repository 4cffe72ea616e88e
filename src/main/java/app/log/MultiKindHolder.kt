package app.log

/** Builds the tag part of the file log setup; [kind] is the log level (3 debug). */
class MultiKindHolder(@JvmField val kind: Int) {
    @JvmField
    var token: String? = null

    fun build(): LogRequest = LogRequest(kind, token ?: "")
}

/** Level and tag of the lines written to the log file. */
class LogRequest(@JvmField val level: Int, @JvmField val tag: String)
