package app.listener;

/** Told whether a remote switch fetch succeeded; the kind tells which caller it serves. */
public class SwitchCallback {
    public final int kind;
    public volatile Boolean lastResult;

    public SwitchCallback(int kind) {
        this.kind = kind;
    }

    public void onResult(boolean success) {
        lastResult = success;
    }
}
