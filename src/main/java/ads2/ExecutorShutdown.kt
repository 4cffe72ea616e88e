/*
 * Stops an ExecutorService in two stages, a graceful shutdown and then a forced one. Two guards do
 * this only when the owning activity is finishing, or when a fragment's activity is gone. Both
 * guards skip null or already shut-down executors and pass seconds as the wait unit.
 */
package ads2

import ads.model.BaseStorageActivity
import ads2.AppHelper
import app.ui.BaseFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object ExecutorShutdown {
    val TAG: String = AppHelper.decodeText("", "")

    /**
     * Waits one unit of timeout (one second from both guards) after shutdown. If tasks remain,
     * shutdownNow interrupts them and a further 100 ms wait decides whether an error is logged;
     * the method itself does not rethrow.
     */
    fun shutdownExecutor(executor: ExecutorService, timeout: TimeUnit) {
        try {
            Logger2.log(TAG, "Shutting down executor: " + executor.javaClass.simpleName)
            executor.shutdown()
            val terminated = executor.awaitTermination(1, timeout)
            if (!terminated) {
                Logger2.log(TAG, AppHelper.decodeText("", ""))
                executor.shutdownNow()
                if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    Logger2.logError(TAG, AppHelper.decodeText("", ""))

                }
            } else {
                Logger2.log(TAG, AppHelper.decodeText("", ""))
            }
        } catch (e: InterruptedException) {
            Logger2.log(TAG, "Thread interrupted while waiting for executor termination$e")
            // Even when interrupted while waiting, the running tasks are forced down before the
            // interrupt flag is set again.
            executor.shutdownNow()
            Thread.currentThread().interrupt() // 恢复中断状态
        } catch (e: Exception) {
            // Any other failure still attempts a forced stop; an exception from that attempt is
            // logged and swallowed.
            Logger2.logError(TAG, "Exception occurred while shutting down executor$e")
            try {
                executor.shutdownNow()
            } catch (ex: Exception) {
                Logger2.logError(TAG, "Failed to force shutdown executor$ex")
            }
        }

    }
    fun shutdownIfFinishing(activity: BaseStorageActivity, executor: ExecutorService?) {
        val timeUnit =  TimeUnit.SECONDS
        if (executor != null && !executor.isShutdown) {
            if (activity.isFinishing()) {
                // Activity 正在结束时才关闭线程池
                ExecutorShutdown.shutdownExecutor(executor, timeUnit)
            } else {
                // Activity 未结束，不关闭线程池
                val message: String = AppHelper.decodeText("", "")
                Logger2.log(TAG, message)
            }
        }

    }


    @JvmStatic
    fun shutdownIfNoActivity(activity: BaseFragment, executor: ExecutorService?) {
        val timeUnit: TimeUnit = TimeUnit.SECONDS
        if (executor != null && !executor.isShutdown) {
            // A detached fragment has a null activity, which counts as gone and shuts the executor
            // down.
            val fragmentActivity = activity.activity
            //判断要关闭线程池的fragment所属的activity是否还存在
            if (fragmentActivity == null || fragmentActivity.isFinishing()) {
                ExecutorShutdown.shutdownExecutor(executor, timeUnit)
            } else {
                // 所属 Activity 未结束，不关闭线程池
                val message: String = AppHelper.decodeText("", "")
                Logger2.log(TAG, message)
            }
        }
    }
}
