package app.provider

/** Provides an instance on demand. */
interface TaskListener {
    fun get(): Any?
}
