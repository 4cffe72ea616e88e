package scheduling

import clock.TimeSource
import priority.TaskPriority

/** The upload scheduler's clock and its parameters per priority. */
class SchedulerConfig(@JvmField val clock: TimeSource, @JvmField val configs: Map<TaskPriority, SchedulerParams>) {
    /** When the given attempt of a job of this priority may run, from now. */
    fun getScheduleDelay(priority: TaskPriority, minTimestamp: Long, attemptNumber: Int): Long {
        val params = configs.getValue(priority)
        val backoff = params.delta * Math.pow(3.0, (attemptNumber - 1).coerceAtLeast(0).toDouble()).toLong()
        val wait = (minTimestamp - clock.getTime()).coerceAtLeast(0L)
        return maxOf(wait, minOf(backoff, params.maxAllowedDelay))
    }
}
