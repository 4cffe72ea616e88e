/*
 * Caches the initializer's result on its first read with no locking, so the first read must stay
 * on one thread or the initializer may run twice.
 */
package app.util3

import java.io.Serializable

class UnsafeLazy(initializer: (() -> Any?)?) : Lazy<Any?>, Serializable {
    var initializer: (() -> Any?)? = initializer
    private var storedValue: Any? = Uninitialized

    override val value: Any?
        get() {
            if (storedValue === Uninitialized) {
                // A null initializer throws on the first read.
                storedValue = initializer!!()
                initializer = null
            }
            return storedValue
        }

    override fun isInitialized(): Boolean = storedValue !== Uninitialized

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

}
