package app.holder

/** Holds one value for a provider to hand out. */
class ValueHolder(@JvmField var value: Any?)
