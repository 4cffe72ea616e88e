package app.io.timeout

/** A write task; the sink's error handler marks it timed out so the caller stops using it. */
class TimeoutTask {
    @JvmField
    @Volatile
    var timedOut: Boolean = false
}
