package app.ads

import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer

/** The one audio player the file lists share: which player is current and whether it plays. */
object AdsInitializer {
    @JvmField
    var audioPlayer: VoicePlayer? = null

    // Bumped on every change of the current player, so bound rows know to refresh.
    @JvmField
    var version = 0

    /** Drops the current player. */
    @JvmStatic
    fun initialize() {
        audioPlayer?.release()
        audioPlayer = null
        version++
    }

    /** Pauses the shared player before another page opens. */
    @JvmStatic
    fun prepare() {
        val player = audioPlayer ?: return
        if (player.isPlaying) {
            player.pause()
        }
    }

    @JvmStatic
    fun isActive(): Boolean = audioPlayer?.isPlaying == true

    /** Makes the given player the current one, stopping the one before. */
    @JvmStatic
    fun register(player: VoicePlayer?) {
        val old = audioPlayer
        if (old != null && old !== player) {
            old.stop()
        }
        audioPlayer = player
    }

    @JvmStatic
    fun update() {
        version++
    }
}
