package app.db

/** A database read run later, on the caller's thread. */
fun interface QueryCallable {
    fun call(): Any?
}
