// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import java.util.concurrent.Future;

/** Holds a scheduled job that can be cancelled before it runs. */
public class CancelableHolder {
    public Future<?> pending;
}
