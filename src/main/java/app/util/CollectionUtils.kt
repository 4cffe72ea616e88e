package app.util

object CollectionUtils {
    /** A one-element list holding value (null included). */
    @JvmStatic
    fun listOf(value: Any?): List<Any?> = java.util.Collections.singletonList(value)

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
