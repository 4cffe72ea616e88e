package dialogs;

/** Buttons of a dialog: the exit confirmation, its action and its dismissal. */
public interface ConfirmListener {
    void onExitConfirmed();

    void onAction();

    void onDismiss();
}
