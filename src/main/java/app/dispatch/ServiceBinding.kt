/*
 * Pairs a billing client state holder with an optional listener for outcomes. The client keeps its
 * connection state, its service object and a list of logged events. onResult hands an outcome to
 * the listener, if there is one. Results holds a fixed outcome for a lost connection, and
 * LogEvents builds the event records the client logs.
 */
package app.dispatch

/** The billing service connection: a lost service resets the client and reports the result. */
class ServiceBinding(@JvmField val client: Client, @JvmField val listener: ((BillingOutcome) -> Unit)?) {

    class Client {
        @JvmField
        var connectionState = 0
        @JvmField
        var service: Any? = null
        @JvmField
        val events = ArrayList<LogEvents.Event>()

        /**
         * Events only pile up here; this class never trims or clears the list.
         */
        fun log(event: LogEvents.Event) {
            events.add(event)
        }
    }

    fun onResult(result: BillingOutcome) {
        // A null listener makes the result go nowhere.
        listener?.invoke(result)
    }
}

/**
 * A response code together with a readable message.
 */
class BillingOutcome(@JvmField val responseCode: Int, @JvmField val debugMessage: String)

object Results {
    /**
     * The code -1 and its message are shared by every report of this disconnection.
     */
    @JvmField
    val serviceDisconnected = BillingOutcome(-1, "Service connection is disconnected.")
}

object LogEvents {
    class Event(@JvmField val reason: Int, @JvmField val operation: Int, @JvmField val result: BillingOutcome)

    @JvmStatic
    fun create(reason: Int, operation: Int, result: BillingOutcome) = Event(reason, operation, result)
}
