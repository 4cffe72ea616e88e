package app.common;

/** The handle of one registered analytics listener. */
public final class Logger2 {
    public final int kind;
    public boolean unregistered;

    public Logger2(int kind) {
        this.kind = kind;
    }

    public void unregister() {
        unregistered = true;
    }
}
