package app.util

/** A feature switch, ordered by its position. */
class FeatureGate(@JvmField val order: Int)
