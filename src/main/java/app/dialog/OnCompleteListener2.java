/*
 * Callback interface whose single method, onComplete, takes no arguments.
 */
package app.dialog;

public interface OnCompleteListener2 {
    void onComplete();
}
