package app.events

import java.io.Serializable

/** Records one value under a key. */
interface EventListener {
    fun recordValue(key: Int, value: Serializable)
}
