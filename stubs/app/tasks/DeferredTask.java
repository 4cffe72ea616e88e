// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class DeferredTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final int kind;

    public DeferredTask(Object owner, Object payload, Object extra, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
