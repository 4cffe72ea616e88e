/*
 * Each check returns its argument unchanged when it passes, so a call can wrap a value inline.
 */
package collect

/** Argument checks for the growable ad array. */
object ArrayPreconditions {
    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }

    @JvmStatic
    fun checkElementsNotNull(count: Int, items: Array<out Any?>): Array<out Any?> {
        // Only the first count entries are checked; the message names the first null index.
        for (i in 0 until count) {
            if (items[i] == null) throw NullPointerException("at index $i")
        }
        return items
    }
}
