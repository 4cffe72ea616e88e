package app.font

import app.utils.DebugLog
import java.util.concurrent.ThreadPoolExecutor

/** Hands the loaded emoji font (or the failure) on, then stops the load executor. */
class FontLoaderCallback(@JvmField val log: DebugLog, @JvmField val executor: ThreadPoolExecutor) {
    fun onLoaded(font: Any?) {
        executor.shutdown()
    }

    fun onFailed(error: Throwable) {
        try {
            log.onFailure(error)
        } finally {
            executor.shutdown()
        }
    }
}
