package status

/** A task waits to run. */
class WaitingState : TaskState(1)
