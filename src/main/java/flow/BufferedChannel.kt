package flow

/** Marks a freed slot of a [BufferedChannel]. */
@JvmField
val EMPTY = Any()

// The buffer length is a power of two, so the mask wraps the index.
fun setBufferAt(buf: Array<Any?>, index: Long, value: Any?) {
    buf[(index and (buf.size - 1).toLong()).toInt()] = value
}

/** A ring buffer of queued items; a slot holds an item or the canceller of a waiting sender. */
open class BufferedChannel<T> {
    @JvmField
    var slots: Array<Any?>? = null

    // Index of the oldest slot still held, and how many slots follow it.
    @JvmField
    var head: Long = 0L

    @JvmField
    var size: Int = 0

    fun bufferStart(): Long = head

    // Drops freed slots from the tail.
    fun trimSlots() {
        val buf = slots ?: return
        while (size > 0) {
            val last = head + size - 1
            if (buf[(last and (buf.size - 1).toLong()).toInt()] !== EMPTY) break
            setBufferAt(buf, last, null)
            size--
        }
    }
}
