package flow

import coroutines.Disposable
import coroutines.Suspension

class BufferSlotCanceller(
    val owner: BufferedChannel<*>,
    val index: Long,
    val item: Any?,
    val handle: Suspension?
) : Disposable {
    override fun dispose() {
        synchronized(owner) {
            if (index >= owner.bufferStart()) {
                val buf = owner.slots!!
                // The buffer length is a power of two, so the mask wraps the index.
                val slot = (index and (buf.size - 1).toLong()).toInt()
                if (buf[slot] === this) {
                    setBufferAt(buf, index, EMPTY)
                    owner.trimSlots()
                }
            }
        }
    }
}
