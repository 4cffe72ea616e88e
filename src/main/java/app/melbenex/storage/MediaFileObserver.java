/*
 * Watches one folder for every FileObserver event and turns events into work. A created entry is
 * reported to listener as a full path. While enabled is set, moved-in entries become UriChangeTask
 * jobs on the observer executor and deletions become DeferredTask jobs on the scan executor. On
 * Honor devices a create is also handled like a move-in.
 */
package app.melbenex.storage;

import android.os.FileObserver;

import com.gyf.immersionbar.OSUtils;

import java.io.File;

import app.logging.AppLogger;
import app.task.UriChangeTask;
import app.util.CodecStringBuilder;
import app.webmessage.TaggedHolder;

public final class MediaFileObserver extends FileObserver {
    public PathCallback listener;
    public boolean enabled = true;
    public boolean honorQuirk = false;
    public final String path;

    public MediaFileObserver(String str) {
        // 4095 is FileObserver.ALL_EVENTS.
        super(str, 4095);
        this.path = str;
        this.honorQuirk = "HONOR".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    @Override
    public final void onEvent(int i, String str) {
        // Masking with ALL_EVENTS drops higher flag bits, such as the directory flag, so the plain
        // comparisons below match.
        int event = i & 4095;
        // 256: a file was created in the watched folder
        if (event == 256) {
            TaggedHolder taggedHolder = AppLogger.AppSettings;
            String str2 = this.path;
            taggedHolder.logRecoveryMessage("media observer:" + str2 + "/" + str + "    ====  CREATE");
            PathCallback pathCallback = this.listener;
            if (pathCallback != null) {
                // The listener gets folder + separator + name; for example, folder "/a/b" and name
                // "c" give "/a/b/c".
                pathCallback.onPathFound(CodecStringBuilder.newBuilder(str2).append(File.separator).append(str).toString());
            }
        }
        if (this.enabled) {
            // 128: moved in (or 256 on Honor devices); 512 / 1024: deleted
            if (event == 128 || (event == 256 && this.honorQuirk)) {
                BackgroundExecutors.observerExecutor.execute(new UriChangeTask(6, this, str));
            } else if (event == 512 || event == 1024) {
                // The delete task receives only the bare event name, not the full path.
                BackgroundExecutors.scanExecutor.execute(new DeferredTask(str, 0));
            }
        }
    }
}
