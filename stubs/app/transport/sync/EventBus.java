// Stands in for a data transport internal (renamed in this tree): called members only, no work.
package app.transport.sync;

public class EventBus {
    public void register(Object subscriber) {
    }
}
