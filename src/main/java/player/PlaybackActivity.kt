package player

/** A player page: where to seek once the player is ready. */
interface PlaybackActivity {
    var positionChanged: Boolean
    var pendingIndex: Int
    var pendingPosition: Long
    var applyPending: Boolean
    val isPreparing: Boolean

    fun getSourceType(): Int

    /** Seeks the player to the pending index and position. */
    fun applyPosition()
}
