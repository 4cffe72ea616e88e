package app.config

/** Gives each track of a stream its id. */
class AppConfig(@JvmField val firstId: Int) {
    @JvmField
    var nextId = firstId

    fun generateNewId(): Int = nextId++
}
