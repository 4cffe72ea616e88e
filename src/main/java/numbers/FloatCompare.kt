package numbers

/** Compares two floats: -1, 0 or 1. */
object FloatCompare {
    @JvmStatic
    fun compare(a: Float, b: Float): Int = a.compareTo(b).coerceIn(-1, 1)
}
