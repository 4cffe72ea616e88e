// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class PlaybackController {
    public boolean stopPending;
    public PlaybackUi playbackUi = new PlaybackUi();
    public boolean isClosed;
    public String trackId;
    public android.content.Context context;

    public void stopPlayback() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
