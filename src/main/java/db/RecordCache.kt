/*
 * A process-wide list with synchronized access. saveAll appends instead of replacing, so clear
 * must come first to replace one scan's records with another's.
 */
package db

/** In-memory copy of the last scan's records. */
class RecordCache {
    private val records = ArrayList<Any?>()

    @Synchronized
    fun clear() {
        records.clear()
    }

    @Synchronized
    fun saveAll(items: Collection<*>?) {
        // A null collection is ignored.
        if (items != null) {
            records.addAll(items)
        }
    }

    companion object {
        private val instance = RecordCache()

        @JvmStatic
        fun getInstance(): RecordCache = instance
    }
}
