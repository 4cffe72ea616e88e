/*
 * Callbacks DialogClickListener fires: onAction2 on cancel, onItemClick on ok.
 */
package app.dialog;

public interface DialogActions {

    void onAction2();

    void onItemClick(int value);
}
