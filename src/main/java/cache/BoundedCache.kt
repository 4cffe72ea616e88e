package cache

/** Keeps at most [maxSize] entries, dropping the least recently used. */
class BoundedCache(private val maxSize: Int) : LinkedHashMap<Any?, Any?>(maxSize, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean = size > maxSize
}
