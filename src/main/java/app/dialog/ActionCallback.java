/*
 * Single-method callback that FullScreenDialog invokes when its action button is clicked.
 */
package app.dialog;

public interface ActionCallback {
    void onAction();
}
