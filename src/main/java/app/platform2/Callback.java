/*
 * Listener contract with two no-argument hooks, one on reset and one on finish.
 */
package app.platform2;

public interface Callback {
    void onReset();

    void onFinished();
}
