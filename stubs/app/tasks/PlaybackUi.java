// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class PlaybackUi {
    public void showPaused() {
    }

    public void showPlaying() {
    }

    public void setSoundOn(boolean on) {
    }

    public void setActive(boolean active) {
    }

    public void refresh() {
    }
}
