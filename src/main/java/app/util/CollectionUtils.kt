/*
 * Null-tolerant collection helpers: a one-element list wrapper, and isEmpty and hasItems, which
 * treat null as empty.
 */
package app.util

object CollectionUtils {
    /** A one-element list holding value (null included). */
    @JvmStatic
    fun <T> listOf(value: T): List<T> = java.util.Collections.singletonList(value)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    /**
     * Exact negation of isEmpty, so null gives false.
     */
    @JvmStatic
    fun hasItems(collection: Collection<*>?): Boolean = collection != null && !collection.isEmpty()
}
