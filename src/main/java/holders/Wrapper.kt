package holders

/** Holds one value. */
open class Wrapper(@JvmField var value: Any?)
