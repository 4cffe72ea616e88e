package status

/** A task is done. */
class FinishedState : TaskState(Int.MAX_VALUE)
