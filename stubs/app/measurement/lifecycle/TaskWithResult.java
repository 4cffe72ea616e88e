// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package app.measurement.lifecycle;

public class TaskWithResult implements Runnable {
    public final Object service;
    public final Object request;
    public final int kind;

    public TaskWithResult(Object service, Object request, int kind) {
        this.service = service;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
