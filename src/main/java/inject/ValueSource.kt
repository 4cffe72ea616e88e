package inject

/** Gives a value on demand. */
interface ValueSource {
    fun get(): Any?
}
