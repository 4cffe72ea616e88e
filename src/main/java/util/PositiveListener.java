package util;

/** Told when the user confirms a dialog. */
public interface PositiveListener {
    void onPositive();
}
