/*
 * Carries an error code and an optional message as an exception whose equality, hash and text
 * depend only on those two values; a null message reaches Exception as an empty string.
 */
package app.dialog

class EnhanceError(@JvmField val errorType: Int, val errorMsg: String?) :
    Exception(errorMsg ?: "") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EnhanceError) return false

        val otherType: Int = other.errorType
        if (this.errorType != otherType) return false
        if (errorMsg != other.errorMsg) return false
        return true
    }

    override fun hashCode(): Int {
        var result = errorType
        // For example, errorType 2 with a null message hashes to 31 * 2 + 0 = 62.
        result = 31 * result + (errorMsg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EnhanceError(errorType=" + errorType + ", " +
                "errorMsg=" + errorMsg + ")"
    }
}
