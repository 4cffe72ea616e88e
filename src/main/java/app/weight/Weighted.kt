package app.weight

/** An entry ordered by its weight, lightest first. */
class Weighted(@JvmField val weight: Int)
