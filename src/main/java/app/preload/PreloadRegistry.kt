package app.preload

/** The preload tasks that run, by ad id. */
object PreloadRegistry {
    @JvmField
    val tasks = HashMap<Any?, Any?>()
}
