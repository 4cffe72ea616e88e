package scheduling

/** The retry delay, the longest allowed delay and the constraints of one priority. */
class SchedulerParams(@JvmField val delta: Long, @JvmField val maxAllowedDelay: Long, @JvmField val flags: Set<Constraint>)
