/*
 * Single-method callback that receives a boolean value.
 */
package app.update2;

public interface BooleanListener {
    void onChanged(boolean value);
}
