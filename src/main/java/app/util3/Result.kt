package app.util3

import java.io.Serializable

/**
 * Holds an outcome [value]: either a successful value or a [Failure].
 */
class Result(val value: Any?) : Serializable {

    override fun equals(other: Any?): Boolean = other is Result && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    /**
     * A Failure prints as Failure(...); any other value, null included, prints as Success(value).
     */
    override fun toString(): String = if (value is Failure) value.toString() else "Success($value)"

    companion object {

        /** Returns the held [Throwable] if [value] is a [Failure], else null. */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = if (value is Failure) value.exception else null
    }
}
