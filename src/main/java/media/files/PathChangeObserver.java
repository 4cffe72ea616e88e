/*
 * Content observer that holds the path state a DebounceTask works on. It forwards each change
 * notification to a single-thread executor as a UriChangeTask, so changes are handled one at a
 * time, in order, off the handler's thread. Notifications are dropped while
 * SyncFlags.syncFlag.paused is set or the executor is null.
 */
package media.files;

import ads2.AppHelper;
import app.task.UriChangeTask;
import melbenex.photosrecovery.allrecovery.PhotoApplication;

import ads2.Logger2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Content observer that hands each change to a single-thread executor. */
public final class PathChangeObserver extends ContentObserver {
    public static final String LOG_TAG = AppHelper.decodeText("",
                                                              "");

    /**
     * The path fields and debounceTimer are shared with DebounceTask, which reads and resets them
     * from the timer's thread.
     */
    public String lastPath;
    public String pendingPath;
    public Timer debounceTimer;
    public String currentPath = "";
    public final int kind;
    /**
     * Volatile so that onChange sees the latest executor reference written from any thread.
     */
    public volatile ExecutorService executor;

    public PathChangeObserver(Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void refreshDisplay() {
        try {
            Logger2.log(LOG_TAG, AppHelper.decodeText("", "") + Thread.currentThread()
                                                                            .getName());
            // Acts only while the application is visible; exceptions are swallowed so they never
            // reach the timer task.
            if (PhotoApplication.appVisible) {
                com.bumptech.glide.d_2.k(this.kind == 7, true);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onChange(boolean b, Uri uri) {
        super.onChange(b, uri);
        if (SyncFlags.syncFlag.paused || this.executor == null) {
            return;
        }
        try {
            // Submission errors, such as rejection after the executor is shut down, are ignored.
            this.executor.execute(new UriChangeTask(4, this, uri));
        } catch (Exception ignored) {
        }
    }
}
