package app.config

/** Makes the empty list a config starts from. */
interface ConfigSource {
    fun createList(): Any?
}
