package app.storage;

/** The one holder that record-database writers (recovered and deleted files) share. */
public final class DownloadManager {
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }
}
