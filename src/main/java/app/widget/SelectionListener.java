/*
 * Receives the integer id chosen from a list of options.
 */
package app.widget;

public interface SelectionListener {
    void onItemSelected(int value);
}
