/*
 * Callback that ProgressDialog invokes from onFinished when its restore batch ends.
 */
package app.dialog;

public interface SuccessCallback {
    void onSuccess();
}
