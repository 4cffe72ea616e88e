package debugflags

/** Flags of the debug screens. */
object DebugState {
    @JvmField
    var busy = false
}
