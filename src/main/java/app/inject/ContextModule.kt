package app.inject

/** Hands out the context the app's data sources are built on. */
class ContextModule(@JvmField val contextRef: Any?)
