// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public final class AdTasks {
    private AdTasks() {
    }

    public static void post(Runnable task) {
    }
}
