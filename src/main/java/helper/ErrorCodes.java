package helper;

/** Billing error codes the subscription page handles. */
public final class ErrorCodes {
    public static final int INTERRUPTED = 1008;

    private ErrorCodes() {
    }

    /** An interrupted wait means the page is going away: nothing to show for it. */
    public static boolean isIgnored(int code) {
        return code == INTERRUPTED;
    }
}
