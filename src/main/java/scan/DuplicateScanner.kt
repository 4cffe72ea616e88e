package scan

import db.FileRecord
import finder.DuplicateFinder
import listener.DuplicateSizeListener
import listener.ScanProgressListener
import java.util.concurrent.CopyOnWriteArraySet

/** State of the duplicate scan: the total size of duplicates, its listeners and the running finder. */
class DuplicateScanner {
    @Volatile
    @JvmField
    var state: Int = 0
    @Volatile
    @JvmField
    var duplicateSize: Long = 0L
    @JvmField
    var skipSave: Boolean = false
    @JvmField
    var finder: DuplicateFinder? = null
    @JvmField
    val sizeListeners = CopyOnWriteArraySet<DuplicateSizeListener>()
    @JvmField
    val progressListeners = CopyOnWriteArraySet<ScanProgressListener>()

    companion object {
        /** Records by group key. */
        @JvmField
        val groups: MutableMap<String, ArrayList<FileRecord>> = java.util.concurrent.ConcurrentHashMap()
    }
}
