package app.listener;

/** Told by the delete dialog: how many items were deleted, then that the dialog is gone. */
public interface ItemCheckListener {
    void onItemCount(int count);

    void onDismiss();

    // Each deleted item, and a delete that failed.
    default void onItemAdded(app.storage.ScanResultItem item) {
    }

    default void onError() {
    }
}
