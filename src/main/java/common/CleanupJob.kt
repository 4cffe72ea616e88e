package common

import java.util.WeakHashMap

/** The cleanup work of one screen: its worker and the path it cleans. */
class CleanupJob {
    @JvmField var worker: Any? = null
    @JvmField var path: Any? = null

    companion object {
        private val jobs = WeakHashMap<Any, CleanupJob>()

        @JvmStatic
        @Synchronized
        fun of(host: Any): CleanupJob = jobs.getOrPut(host) { CleanupJob() }
    }
}
