/*
 * A single callback method that receives one boolean result.
 */
package callbacks;

public interface BooleanCallback {
    void onResult(boolean value);
}
