package holders

/** Up to three values and a flag handed to a task together. */
class ValueHolder @JvmOverloads constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any? = null,
    @JvmField val flag: Boolean = false
)
