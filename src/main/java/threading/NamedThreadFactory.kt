package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes numbered pool threads; daemon threads do not keep the process alive. */
class NamedThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger()
    private var prefix = "pool-thread-"

    /** Threads named after [name]. */
    constructor(name: String, daemon: Boolean) : this(daemon) {
        prefix = "$name-"
    }

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, prefix + count.incrementAndGet())
        thread.isDaemon = daemon
        return thread
    }
}
