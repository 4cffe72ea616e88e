/*
 * Forwards broadcastA and broadcastB to each non-null listener in the inherited b, so it can be
 * registered as one DualStateListener.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.DualStateListener

class DualStateBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<DualStateListener>(expectedNumberOfElements), DualStateListener {

    override fun broadcastA() {
        for (observer: DualStateListener? in b) {
            observer?.broadcastA()
        }
    }

    override fun broadcastB() {
        for (observer: DualStateListener? in b) {
            observer?.broadcastB()
        }
    }

    companion object {
        /**
         * A shared instance created with an expected size of 2.
         */
        @JvmField
        val instance = DualStateBroadcaster(2)
    }
}
