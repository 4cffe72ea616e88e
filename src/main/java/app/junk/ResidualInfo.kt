package app.junk

/** A folder left behind by an app that is no longer installed. */
data class ResidualInfo(val name: String, val path: String, val size: Long)
