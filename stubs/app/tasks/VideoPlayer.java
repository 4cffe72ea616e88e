// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.Surface;

public class VideoPlayer {
    public Surface surface;
    public PlaybackController controller = new PlaybackController();
    public boolean autoStart;
    public boolean closeOnEnd;
    private boolean muted;

    public void bind(Object view) {
    }

    public void pause() {
    }

    public void finishPlayback() {
    }

    public boolean isMuted() {
        return muted;
    }

    public void mute() {
        muted = true;
    }

    public void unmute() {
        muted = false;
    }
}
