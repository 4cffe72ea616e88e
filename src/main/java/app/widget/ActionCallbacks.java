/*
 * A pair of callbacks: one for an action and one for a dismissal.
 */
package app.widget;

public interface ActionCallbacks {
    void onAction();

    void onDismiss();
}
