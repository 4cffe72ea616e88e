// Stands in for Google Data Transport internals (renamed in this tree): called members only, no work.
package app.backend;

public class DefaultBackend {
    public Object decorate(Object event) {
        return event;
    }
}
