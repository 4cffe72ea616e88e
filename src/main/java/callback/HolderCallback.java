package callback;

/** Runnable that forwards to its target when the target is itself runnable; kind names the caller. */
public final class HolderCallback implements Runnable {
    public final Object target;
    public final int kind;

    public HolderCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
