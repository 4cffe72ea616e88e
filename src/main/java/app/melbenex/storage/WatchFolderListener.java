/*
 * Recursively puts FileObserver watches on a folder tree for ChatService. onPathFound turns each
 * directory path into a MediaFileObserver that reports back to this same listener, registers it in
 * service.observers, starts it, then walks the existing subdirectories. As a result, both the
 * folders present at the start and the folders created later get watched. The two modes differ
 * only in the log prefix.
 */
package app.melbenex.storage;

import android.os.FileObserver;

import app.logging.AppLogger;
import app.webmessage.TaggedHolder;

import com.lanvedor.libmessagerecovery.ChatService;

import java.io.File;

public final class WatchFolderListener implements PathCallback {
    /**
     * Mode 0 logs paths as audio; any other value logs them as media.
     */
    public final int mode;
    public final ChatService service;

    public WatchFolderListener(ChatService chatService, int i) {
        this.mode = i;
        this.service = chatService;
    }

    @Override
    public final void onPathFound(String str) {
        TaggedHolder taggedHolder = AppLogger.AppSettings;
        ChatService chatService = this.service;
        switch (this.mode) {
            case 0:
                int i = ChatService.status;
                taggedHolder.logRecoveryMessage("ftd  audio-> " + str);
                File file = new File(str);
                // Plain files and missing paths are ignored; only existing directories get an
                // observer.
                if (file.isDirectory() && file.exists()) {
                    MediaFileObserver mediaFileObserver = new MediaFileObserver(str);
                    // Registering this listener means folders created later inside this one are
                    // watched too.
                    mediaFileObserver.listener = this;
                    // put replaces any observer already stored under the same path.
                    chatService.observers.put(str, mediaFileObserver);
                    mediaFileObserver.startWatching();
                    watchFolders(file);
                    return;
                }
                return;
            default:
                int i2 = ChatService.status;
                taggedHolder.logRecoveryMessage("ftd  media-> " + str);
                File file2 = new File(str);
                if (file2.isDirectory() && file2.exists()) {
                    MediaFileObserver mediaFileObserver2 = new MediaFileObserver(str);
                    mediaFileObserver2.listener = this;
                    chatService.observers.put(str, mediaFileObserver2);
                    mediaFileObserver2.startWatching();
                    watchFolders(file2);
                    return;
                }
                return;
        }
    }

    // the folders already in a watched folder are watched as well
    public final void watchFolders(File folder) {
        // listFiles returns null for folders it cannot read, which ends the walk there. Subfolders
        // already in observers are skipped, and the recursion goes as deep as the folder tree.
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory() && !this.service.observers.containsKey(child.getPath())) {
                onPathFound(child.getPath());
            }
        }
    }
}
