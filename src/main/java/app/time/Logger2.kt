package app.time

/** Tells the current time in milliseconds. */
interface Logger2 {
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
