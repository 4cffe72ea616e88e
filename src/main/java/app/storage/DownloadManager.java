package app.storage;

/** The one holder that record-database writers (recovered and deleted files) share. */
public final class DownloadManager implements androidx.lifecycle.Observer<Object> {
    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The junk path database, opened once. */
    public synchronized app.core2.JunkDbHelper openDb(android.content.Context context) {
        if (app.core2.JunkDbHelper.Companion.getInstance() == null) {
            app.core2.JunkDbHelper.Companion.setInstance(new app.core2.JunkDbHelper(context.getApplicationContext(), "junk.db"));
        }
        return app.core2.JunkDbHelper.Companion.getInstance();
    }

    /** The last scan result the holder was told of. */
    public Object lastResult;

    @Override
    public void onChanged(Object result) {
        lastResult = result;
    }
}
