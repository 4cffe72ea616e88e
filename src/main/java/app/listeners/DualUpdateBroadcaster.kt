/*
 * Forwards broadcastA and broadcastB to each non-null listener in the inherited b. This lets one
 * DualUpdateListener reach many.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.DualUpdateListener

class DualUpdateBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<DualUpdateListener>(expectedNumberOfElements), DualUpdateListener {

    override fun broadcastA() {
        for (observer: DualUpdateListener? in b) {
            observer?.broadcastA()
        }
    }

    override fun broadcastB() {
        for (observer: DualUpdateListener? in b) {
            observer?.broadcastB()
        }
    }

    companion object {
        /**
         * A shared instance created with an expected size of 2.
         */
        @JvmField
        val instance = DualUpdateBroadcaster(2)
    }
}
