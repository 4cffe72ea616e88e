/*
 * Computes a value on its first read and caches it, using double-checked locking on the instance
 * so that concurrent first reads run the initializer once.
 */
package app.util3

import java.io.Serializable

class SynchronizedLazy(initializer: () -> Any?) : Lazy<Any?>, Serializable {
    private var initializer: (() -> Any?)? = initializer
    @Volatile
    private var storedValue: Any? = Uninitialized
    private val lock = this

    override val value: Any?
        get() {
            // The volatile read returns an already computed value without taking the lock.
            val current = storedValue
            if (current !== Uninitialized) {
                return current
            }
            return synchronized(lock) {
                var result = storedValue
                if (result === Uninitialized) {
                    result = initializer!!()
                    storedValue = result
                    // Dropping the initializer after use releases whatever it captured.
                    initializer = null
                }
                result
            }
        }

    override fun isInitialized(): Boolean = storedValue !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
