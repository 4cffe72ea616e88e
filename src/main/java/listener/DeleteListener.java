package listener;

/** Told when a WhatsApp media delete dialog has deleted its files. */
public interface DeleteListener {
    void onDeleteFinished();
}
