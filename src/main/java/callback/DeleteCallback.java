package callback;

/** Told by the media delete dialog: the number of files deleted, then that it is over. */
public interface DeleteCallback {
    void onDeleted(int count);

    void onFinished();
}
