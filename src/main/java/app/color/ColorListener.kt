package app.color

/** Hands out the value a dispatcher holds. */
interface ColorListener {
    fun zza_3(): Any?
}
