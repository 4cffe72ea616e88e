// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.callback;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(Throwable error, StringBuilder message, Object extra) {
    }
}
