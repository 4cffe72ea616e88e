// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.common;

public class TaskCallback {
    public final int kind;

    public TaskCallback(int kind) {
        this.kind = kind;
    }
}
