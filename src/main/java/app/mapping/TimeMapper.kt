package app.mapping

/** Maps a time value. */
interface TimeMapper {
    fun take(j: Long): Long
}
