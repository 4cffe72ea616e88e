package app.util3

import java.io.Serializable

/** Failed [Result] with [exception] — NOT Kotlin's `Result<T>`. */
class Failure(val exception: Throwable) : Serializable {
    /**
     * Equality and hash depend only on the wrapped exception.
     */
    override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
    override fun hashCode(): Int = exception.hashCode()
    override fun toString(): String = "Failure($exception)"
}
