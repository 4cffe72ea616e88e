package app.dialog;

public interface ActionCallback2 {

    /**
     * Notified when the delete button of an action is clicked.
     */
    void onDone();
}
