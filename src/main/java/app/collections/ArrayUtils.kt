/*
 * Wraps arrays as fixed-size lists backed by the same array.
 */
package app.collections

/** Array to list helpers. */
object ArrayUtils {
    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()
}
