/*
 * Callback that the retry variant of InfoDialog calls before it dismisses.
 */
package app.dialog;

public interface RetryCallback {
    void onRetry();
}
