package app.failure

/** Turns a boxed failure back into a thrown one. */
interface FailureHandler {
    fun rethrowBoxed(box: ExceptionBox): Any?
}
