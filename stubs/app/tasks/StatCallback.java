// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public interface StatCallback {
    void onError(int taskId, int code, String message);
}
