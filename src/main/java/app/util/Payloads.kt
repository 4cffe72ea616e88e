package app.util

/** Argument lists of the engine channel calls. */
object Payloads {
    @JvmStatic
    fun of(vararg values: Any?): List<Any?> = values.toList()
}
