package app.work

/** A task a click starts. */
fun interface TaskRunner {
    fun execute()
}
