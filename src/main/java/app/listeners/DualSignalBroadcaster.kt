/*
 * Forwards broadcastA and broadcastB to each non-null listener in the inherited b. This lets one
 * DualSignalListener reach many.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.DualSignalListener

class DualSignalBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<DualSignalListener>(expectedNumberOfElements), DualSignalListener {

    override fun broadcastA() {
        for (observer: DualSignalListener? in b) {
            observer?.broadcastA()
        }
    }

    override fun broadcastB() {
        for (observer: DualSignalListener? in b) {
            observer?.broadcastB()
        }
    }

    companion object {
        /**
         * A shared instance created with an expected size of 2.
         */
        @JvmField
        val instance = DualSignalBroadcaster(2)
    }
}
