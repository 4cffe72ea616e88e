package app.media;

import melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer;

/** A player of one audio file: the file's path stays known after the player stops. */
public class AudioPlayer extends VoicePlayer {
    public String path;
    /** Playback has begun at least once. */
    public boolean started;
}
