/*
 * Single-method callback that receives a boolean named isEnabled.
 */
package callbacks;

public interface ToggleListener {
    void onToggle(boolean isEnabled);
}
