package util;

/** Told when the positive button of a dialog is pressed. */
public interface PositiveListener {
    void onPositive();
}
