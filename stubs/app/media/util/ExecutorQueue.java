// Stands in for a media player internal (renamed in this tree): called members only, no work.
package app.media.util;

public class ExecutorQueue {
    public void execute(Runnable task) {
    }
}
