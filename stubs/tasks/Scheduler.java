// Stands in for an OkHttp internal (renamed in this tree): called members only, no work.
package tasks;

public class Scheduler {
    public static final Scheduler DEFAULT = new Scheduler();
}
