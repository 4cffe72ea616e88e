// Stands in for a Firebase measurement internal (renamed in this tree): called members only, no work.
package measurement;

public class TimerTask {
    public void cancel() {
    }
}
