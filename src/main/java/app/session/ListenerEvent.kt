package app.session

/** What a started session runs: its id and the data it gets. */
class ListenerEvent(@JvmField val id: String, @JvmField val data: Map<String, Any?> = emptyMap())
