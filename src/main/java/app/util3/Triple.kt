/*
 * Immutable, serializable holder whose equality and hash combine all three components; a null
 * component hashes as 0.
 */
package app.util3

import java.io.Serializable

/**
 * Represents a triad of values: `first`, `second` and `third`
 */
class Triple(val first: Any?, val second: Number?, val third: Number?) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Triple) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 31 * (first?.hashCode() ?: 0)
        // Example: component hashes 1, 2 and 3 give 31, then 31 × (31 + 2) = 1023, then 1023 + 3 =
        // 1026.
        result = 31 * (result + (second?.hashCode() ?: 0))
        return result + (third?.hashCode() ?: 0)
    }

    override fun toString(): String = "($first, $second, $third)"
}
