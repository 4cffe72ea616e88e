// Stands in for Google Data Transport internals (renamed in this tree): called members only, no work.
package app.store;

public class StoreTaskRunner {
    public void runTask(Runnable task) {
    }
}
