package app.threadlocal

import java.util.Random

/** A per-thread value; kind 6 holds the thread's own java.util.Random. */
class ThreadLocalCache(val kind: Int) : ThreadLocal<Any?>() {
    override fun initialValue(): Any? {
        return when (kind) {
            6 -> Random()
            else -> null
        }
    }
}
