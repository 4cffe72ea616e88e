// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class PlaybackController {
    public boolean stopPending;
    public PlaybackUi playbackUi = new PlaybackUi();

    public void stopPlayback() {
    }
}
