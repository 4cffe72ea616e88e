package app.log

/** The text a log line carries for a field whose value is not known. */
class TextPlaceholder(@JvmField val text: String)
