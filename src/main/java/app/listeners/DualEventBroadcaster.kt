/*
 * Forwards broadcastA and broadcastB to each non-null listener in the inherited b, so the
 * broadcaster acts as a single DualListener.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.DualListener

class DualEventBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<DualListener>(expectedNumberOfElements), DualListener {


    override fun broadcastA() {
        for (observer: DualListener? in b) {
            observer?.broadcastA()
        }
    }

    override fun broadcastB() {
        for (observer: DualListener? in b) {
            observer?.broadcastB()
        }
    }

    companion object {
        /**
         * A shared instance created with an expected size of 2.
         */
        @JvmField
        val instance = DualEventBroadcaster(2)
    }
}
