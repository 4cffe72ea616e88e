/*
 * Playback contract covering source, play, pause, stop, replay, seek, mute, left and right volume,
 * and release.
 */
package app.tasks;

public interface VideoControls {
    void setSource(String source);
    void play();
    void stop();
    void pause();
    void replay();
    void seekTo(float time);
    void mute();
    void unmute();
    void setVolumeRange(float left, float right);
    void release();
}
