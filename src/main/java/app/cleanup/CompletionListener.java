/*
 * A single-method callback taking no arguments and returning nothing.
 */
package app.cleanup;

public interface CompletionListener {
    void onComplete();
}
