package app.subscription

/** The connection behind a subscription. */
interface SubscriptionConnection {
    fun refresh()

    fun close()
}
