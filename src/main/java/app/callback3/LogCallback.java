/*
 * Single-method callback that receives one log entry as a level, a tag and a message.
 */
package app.callback3;

public interface LogCallback {
    void log(int level, String tag, String message);
}
