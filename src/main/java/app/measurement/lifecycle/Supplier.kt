package app.measurement.lifecycle

/**
 * Makes a value on demand (a measurement flag, a default). Implementers override the one name they
 * use; the others lead to it.
 */
interface Supplier {
    fun zza(): Any? = createValue()

    fun createValue(): Any? = getFlagValue()

    fun getFlagValue(): Any? = createDefault()

    fun createDefault(): Any? = null
}
