package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes numbered pool threads; daemon threads do not keep the process alive. */
class NamedThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, "pool-thread-" + count.incrementAndGet())
        thread.isDaemon = daemon
        return thread
    }
}
