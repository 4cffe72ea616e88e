// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class MediaSurface {
    public void setVisible(boolean visible) {
    }

    public void restart() {
    }

    public void start(int position) {
    }

    public void pause() {
    }
}
