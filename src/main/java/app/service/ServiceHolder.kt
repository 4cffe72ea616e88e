package app.service

/** Holds the service a queued start goes to. */
class ServiceHolder(@JvmField val service: Any?)
