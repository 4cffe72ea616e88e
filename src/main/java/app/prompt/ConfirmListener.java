package app.prompt;

/** Told when the user confirms a prompt. */
public interface ConfirmListener {
    void onConfirm();
}
