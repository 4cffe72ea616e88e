package audio

import android.media.MediaPlayer

/** Holds the player of a short sound until it is released. */
class SoundPlayer {
    @JvmField
    var mediaPlayer: MediaPlayer? = null
}
