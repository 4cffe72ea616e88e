package common;

/** Runs a stored callback. */
public final class Callbacks {
    private Callbacks() {
    }

    public static void dispatch(Object callback) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
