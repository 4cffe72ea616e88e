package app.dispatch

/** The queued items to hand over in one batch. */
class TaskDispatcher : ArrayList<Any?>()
