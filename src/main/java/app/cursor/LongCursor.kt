package app.cursor

/** Reads a run of long values one after another. */
interface LongCursor {
    fun next(): Boolean

    fun peekLong(): Long

    fun readLong(): Long
}
