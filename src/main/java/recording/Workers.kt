package recording

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The executor of background work. */
object Workers {
    @JvmField
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
