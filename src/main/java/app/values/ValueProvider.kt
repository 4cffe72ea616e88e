package app.values

/** Makes a default value on request. */
interface ValueProvider {
    fun createDefault(): Any?
}
