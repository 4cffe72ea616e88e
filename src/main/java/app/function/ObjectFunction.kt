package app.function

/** Maps one value to another. */
interface ObjectFunction {
    fun apply(obj: Any?): Any?
}
