// Stands in for an SDK's int callback (an SDK internal, renamed in this tree).
package app.view;

public interface IntReceiver {
    void receive(int value);
}
