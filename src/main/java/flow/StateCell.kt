package flow

import java.util.concurrent.atomic.AtomicReference

/** Holds a state that is swapped atomically. */
class StateCell(initial: Any?) {
    private val ref = AtomicReference(initial)

    fun current(): Any? = ref.get()

    fun compareAndSet(expected: Any?, value: Any?): Boolean = ref.compareAndSet(expected, value)
}
