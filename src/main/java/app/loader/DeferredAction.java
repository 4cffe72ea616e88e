package app.loader;

/** Work put off until later; perform runs it once. */
public final class DeferredAction {
    public Runnable action;

    public DeferredAction(Runnable action) {
        this.action = action;
    }

    public static void perform(DeferredAction deferred) {
        Runnable action = deferred.action;
        if (action != null) {
            deferred.action = null;
            action.run();
        }
    }
}
