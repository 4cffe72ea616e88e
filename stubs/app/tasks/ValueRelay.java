// Stands in for an ad SDK's value relay (an SDK internal, renamed in this tree).
package app.tasks;

public class ValueRelay {
    public Listener listener;

    public interface Listener {
        void onValue(int value);
    }
}
