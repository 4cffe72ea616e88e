package app.subscription

import java.util.concurrent.LinkedBlockingQueue

/** A live subscription: the queue of its updates, the connection opened on first use and its state. */
class Subscription(connect: () -> SubscriptionConnection) {
    @JvmField
    val channel = LinkedBlockingQueue<Any?>()

    @JvmField
    val lazyValue: Lazy<SubscriptionConnection> = lazy(connect)

    @JvmField
    val stateHolder = StateHolder()

    // Reconnects and drops the closed state; a closed subscription only comes back when forced.
    fun refresh(force: Boolean) {
        if (!force && stateHolder.currentState() is ClosedMarker) return
        stateHolder.state = null
        lazyValue.value.refresh()
    }

    class StateHolder {
        @Volatile
        @JvmField
        var state: Any? = null

        fun currentState(): Any? = state
    }
}
