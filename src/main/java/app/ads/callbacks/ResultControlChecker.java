package app.ads.callbacks;

/** Remote switch that keeps the scan result groups from opening while it is on. */
public final class ResultControlChecker {
    private static final ResultControlChecker INSTANCE = new ResultControlChecker();
    private volatile boolean resultClickDisabled;

    public static ResultControlChecker getInstance() {
        return INSTANCE;
    }

    public boolean isResultClickDisabled() {
        return resultClickDisabled;
    }

    public void setResultClickDisabled(boolean disabled) {
        this.resultClickDisabled = disabled;
    }
}
