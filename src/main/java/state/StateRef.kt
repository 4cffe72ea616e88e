package state

import java.util.concurrent.atomic.AtomicReference

/** Holds the last state a collector received. */
class StateRef {
    @JvmField
    val current = AtomicReference<StateValue?>()
}
