package wrappers

/** Wraps one provider. */
class SingleFactory(@JvmField val provider: Any?, @JvmField val kind: Int)
