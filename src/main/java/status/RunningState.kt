package status

/** A task runs at a level. */
class RunningState(level: Int) : TaskState(level)
