package app.task;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Timer;

import app.melbenex.storage.MediaFileObserver;
import app.melbenex.storage.StorageHelper;
import app.ui.AppContextHolder;
import media.files.DebounceTask;
import media.files.FilePathResolver;
import media.files.PathChangeObserver;

/**
 * Work an observer hands to its executor. 4: a content change seen by a PathChangeObserver, whose
 * display is refreshed once the changed path stops changing; 6: a file moved into the folder a
 * MediaFileObserver watches, which is copied to the recovery folder.
 */
public final class UriChangeTask implements Runnable {
    /** How often the debounce timer checks whether the changed path has settled. */
    private static final long DEBOUNCE_MS = 500L;

    public final int kind;
    public final Object owner;
    public final Object value;

    public UriChangeTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                PathChangeObserver observer = (PathChangeObserver) owner;
                String path = FilePathResolver.resolveFilePath(AppContextHolder.getAppContext(), (Uri) value);
                if (TextUtils.isEmpty(path) || TextUtils.equals(path, observer.lastPath)) {
                    return;
                }
                observer.lastPath = path;
                observer.pendingPath = path;
                if (observer.debounceTimer == null) {
                    Timer timer = new Timer();
                    observer.debounceTimer = timer;
                    timer.schedule(new DebounceTask(observer), DEBOUNCE_MS, DEBOUNCE_MS);
                }
                return;
            }
            case 3: {
                ((app.callback.AudioSinkListener) owner).onAudioTrackReleased(value);
                return;
            }
            default: {
                MediaFileObserver observer = (MediaFileObserver) owner;
                StorageHelper.copyFileToDownloads(observer.path, (String) value);
            }
        }
    }
}
