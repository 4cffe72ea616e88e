/*
 * A single callback that is told of a dismissal, with no arguments.
 */
package callbacks;

public interface DismissCallback {
    void onDismiss();
}
