/*
 * Callback StatusDialog runs after dismissing, only when its action button set confirmed.
 */
package app.dialog;

public interface DismissCallback {
    void onDismissed();
}
