/*
 * Forwards broadcast to each non-null ResultListener in the inherited b, in iteration order.
 */
package app.listeners

import app.tasks.ListenerListBase
import app.result.ResultListener

class ResultBroadcaster(expectedNumberOfElements: Int) :
    ListenerListBase<ResultListener>(expectedNumberOfElements), ResultListener {

    override fun broadcast() {
        for (observer: ResultListener? in b) {
            observer?.broadcast()
        }
    }

    companion object {
        /**
         * A shared broadcaster created with an expected size of 2.
         */
        @JvmField
        val instance = ResultBroadcaster(2)
    }
}
