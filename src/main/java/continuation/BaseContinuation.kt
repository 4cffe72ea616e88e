/*
 * Connects a hand-written state machine to Kotlin's continuation protocol. resumeWith unwraps the
 * incoming result, runs invokeSuspend, and passes its value or its exception on to completion,
 * unless the step suspended again.
 */
package continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** A state-machine continuation: each resume re-enters [invokeSuspend] and passes a finished value on. */
abstract class BaseContinuation(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * completion must be non-null before context is read or the continuation is resumed, or !!
     * throws.
     */
    override val context: CoroutineContext
        get() = completion!!.context

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // A failed incoming Result rethrows in getOrThrow, so invokeSuspend is skipped and that
        // failure goes to completion.
        val outcome = try {
            val value = invokeSuspend(result.getOrThrow())
            // The step suspended again, so a later resumeWith re-enters and completion must not be
            // resumed yet.
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}
