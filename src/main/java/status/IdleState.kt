/*
 * The private constructor leaves INSTANCE as the only idle state, at level 0.
 */
package status

/** No task started. */
class IdleState private constructor() : TaskState(0) {
    companion object {
        @JvmField
        val INSTANCE = IdleState()
    }
}
