/*
 * Forwards a single broadcast call to each non-null listener in the inherited b, in iteration
 * order.
 */
package app.listeners

import app.tasks.ListenerListBase
import app.events.BroadcastListener

class EventBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<BroadcastListener>(expectedNumberOfElements), BroadcastListener {

    override fun broadcast() {
        for (observer: BroadcastListener? in b) {
            observer?.broadcast()
        }
    }

    companion object {
        /**
         * A shared broadcaster created with an expected size of 2.
         */
        @JvmField
        val instance = EventBroadcaster(2)
    }
}
