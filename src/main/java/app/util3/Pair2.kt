package app.util3

import java.io.Serializable

/**
 * Represents a pair of two values.
 * @param first First value
 * @param second Second value
 */
class Pair2(val first: Any?, val second: Any?) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair2) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun hashCode(): Int {
        // Hash is 31 × hash(first) + hash(second), with null as 0; hashes 2 and 5 give 67.
        var result = 31 * (first?.hashCode() ?: 0)
        return result + (second?.hashCode() ?: 0)
    }

    override fun toString(): String = "($first, $second)"
}
