// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class RenderOptions {
    public void track(int kind, int code) {
    }

    public void trackError(int kind, int level, int code, String message) {
    }
}
