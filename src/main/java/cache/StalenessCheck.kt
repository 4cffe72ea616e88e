package cache

import java.io.File

/** Whether a cached file is too old to keep. */
interface StalenessCheck {
    fun isStale(file: File): Boolean
}
