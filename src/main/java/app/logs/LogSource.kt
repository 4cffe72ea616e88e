package app.logs

/** A part of the app that writes a log, by name. */
class LogSource(@JvmField val name: String)
