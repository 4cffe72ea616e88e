package checks;

/** State checks that fail loudly. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
