/*
 * Forwards broadcastA and broadcastB to each non-null listener in the inherited b. This lets the
 * broadcaster stand in wherever one DualCallbackListener is expected.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.DualCallbackListener

class DualCallbackBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<DualCallbackListener>(expectedNumberOfElements), DualCallbackListener {


    override fun broadcastA() {
        for (observer: DualCallbackListener? in b) {
            observer?.broadcastA()
        }
    }

    override fun broadcastB() {
        for (observer: DualCallbackListener? in b) {
            observer?.broadcastB()
        }
    }

    companion object {
        /**
         * A shared instance created with an expected size of 2.
         */
        @JvmField
        val instance = DualCallbackBroadcaster(2)
    }
}
