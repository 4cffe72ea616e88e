// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.callback;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logWithException(Throwable error, StringBuilder message, Object tag) {
    }
}
