/*
 * Keeps one shared registry whose listener is an empty CleanupListener object.
 */
package cleanup

class CleanupRegistry {
    val listener: Any = object : CleanupListener {}

    companion object {
        @JvmField
        val holder = CleanupRegistry()
    }
}
