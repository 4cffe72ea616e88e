package appstate

/** Process-wide state objects. */
object AppEnvironment {
    @JvmField val state = AppState()
}
