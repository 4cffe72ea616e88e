package app.report

/** Reports events to the engine over its messenger ([client]). */
class EventReporter(@JvmField val client: Any?)
