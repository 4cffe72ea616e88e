package util;

/** Told when the positive button of a dialog is pressed. */
/** Told when the user confirms a dialog. */
public interface PositiveListener {
    void onPositive();
}
