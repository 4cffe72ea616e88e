/*
 * Wraps a source so that its get runs at most once; the result is cached, null included.
 */
package caching

import inject.ValueSource

/** Asks its source once and keeps the value. */
class Memoizer private constructor(private val source: ValueSource) : ValueSource {
    @Volatile private var value: Any? = UNSET

    override fun get(): Any? {
        var result = value
        // Double-checked locking: the volatile read skips the lock once a value is set, and the
        // second read under the lock stops two threads from both calling the source.
        if (result === UNSET) {
            synchronized(this) {
                result = value
                if (result === UNSET) {
                    result = source.get()
                    value = result
                }
            }
        }
        return result
    }

    companion object {
        /**
         * A private sentinel marks "not fetched yet", so a null result can still be cached.
         */
        private val UNSET = Any()

        @JvmStatic
        fun of(source: Any?): Any? = if (source is ValueSource && source !is Memoizer) Memoizer(source) else source
    }
}
