package status

/** The state of a task; a higher level wins. */
abstract class TaskState(@JvmField val level: Int)
