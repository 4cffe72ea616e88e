// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class ErrorTracker {
    public static final ErrorTracker DEFAULT = new ErrorTracker();

    public void reportError(int code, String message) {
    }

    public void reportFailure(int code, String message) {
    }

    public void reportCode(int code) {
    }

    public ErrorTracker forKey(String key) {
        return this;
    }

    public ErrorTracker forIndex(int index) {
        return this;
    }
}
