package app.subscription

/** Put in a subscription's queue when it closes, with the error that closed it. */
class ClosedMarker(@JvmField val error: Throwable?)
