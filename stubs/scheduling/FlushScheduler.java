// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package scheduling;

public class FlushScheduler {
    public Object timer;

    public void onBackground(long elapsedMillis, boolean force, boolean immediate) {
    }
}
