/*
 * Runs a task repeatedly on one daemon timer thread, first after periodMs and then every periodMs
 * with a fixed delay.
 */
package timer

import java.util.Timer
import java.util.TimerTask

/** Repeating timers on a background thread. */
object Timers {
    @JvmStatic
    fun create(periodMs: Long, task: Runnable): Timer {
        // As a daemon, the timer thread never keeps the process alive; callers stop it through the
        // returned Timer.
        val timer = Timer(true)
        timer.schedule(object : TimerTask() {
            override fun run() {
                task.run()
            }
        }, periodMs, periodMs)
        return timer
    }
}
