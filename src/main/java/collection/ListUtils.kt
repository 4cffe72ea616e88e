/*
 * True only for a non-null collection that has at least one element.
 */
package collection

/** List checks. */
object ListUtils {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = list != null && list.isNotEmpty()
}
