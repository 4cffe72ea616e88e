/*
 * Forwards a single broadcast call to each non-null listener in the inherited b, in iteration
 * order.
 */
package app.listeners

import app.tasks.ListenerListBase
import observers.CallbackListener

class CallbackBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<CallbackListener>(expectedNumberOfElements), CallbackListener {

    override fun broadcast() {
        for (observer: CallbackListener? in b) {
            observer?.broadcast()
        }
    }

    companion object {
        /**
         * A shared broadcaster created with an expected size of 2.
         */
        @JvmField
        val instance = CallbackBroadcaster(2)
    }
}
