package inject

/** Provides one value on request. */
interface ValueProvider {
    fun get(): Any
}
