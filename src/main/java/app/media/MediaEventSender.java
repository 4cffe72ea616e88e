package app.media;

import java.util.concurrent.CopyOnWriteArrayList;

import app.chatstore.DownloadFile;

/** Tells the registered pages about media files that recovery has just added. */
public final class MediaEventSender {

    public static final MediaEventSender INSTANCE = new MediaEventSender();
    public static final MediaEventSender sender = INSTANCE;

    /** Receives each file added to the recovered records. */
    public interface Listener {
        void onFileAdded(DownloadFile file);
    }

    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    private MediaEventSender() {
    }

    public void notifyFileAdded(DownloadFile file) {
        for (Object listener : listeners) {
            if (listener instanceof Listener) {
                ((Listener) listener).onFileAdded(file);
            }
        }
    }
}
