package combos

/** Joins a binding with the provider of its holder. */
class CompositeTask(@JvmField val binding: Any?, @JvmField val provider: Any?, @JvmField val flag: Boolean, @JvmField val kind: Int)
