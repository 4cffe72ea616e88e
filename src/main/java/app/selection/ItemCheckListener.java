package app.selection;

/** Told how an action on the checked items of a list ended. */
public interface ItemCheckListener {
    void onStopSelection();

    void onActionSelected(int action);

    void onRefreshRequested();
}
