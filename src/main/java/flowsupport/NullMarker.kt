package flowsupport

/** Stands for null where null cannot be stored. */
object NullMarker {
    @JvmField
    val VALUE = Any()
}
