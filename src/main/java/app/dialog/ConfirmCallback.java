/*
 * Single-method callback that HighlightDialog calls from its turn-on button, just before
 * dismissing.
 */
package app.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
