package app.failure

/** Carries a failure across a boundary that only passes values; unboxed by rethrowing. */
class ExceptionBox(cause: Throwable?) : RuntimeException(cause)
