package collect

/** A collection that copies its items straight into an array. */
interface ArrayAppendable {
    /** Copies the items into array from offset on and returns the offset after the last one. */
    fun appendTo(offset: Int, array: Array<Any?>): Int
}
