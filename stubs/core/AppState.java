// Stands in for a Play review internal (renamed in this tree): called members only, no work.
package core;

public class AppState {
    public Object store;
    public Object key;

    public static AppState of(Object activity) {
        return new AppState();
    }
}
