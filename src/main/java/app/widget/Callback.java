/*
 * A single callback that signals that some work has finished.
 */
package app.widget;

public interface Callback {
    void onDone();
}
