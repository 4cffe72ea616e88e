/*
 * Dispatches on kind to one of four jobs on a target cast to the dialog or player that kind
 * expects; the delete and download kinds step through the items, pausing through sleepForProgress
 * and reporting i + 1 of total, while kind 18 reports the playback position and reposts itself.
 * Any other kind does nothing.
 */
package task;

import java.io.File;

import ads2.AppHelper;
import app.core2.UtilsKt;
import app.scan2.FileUtils;
import app.storage.ScanResultItem;
import melbenex.photosrecovery.allrecovery.dialog.BaseProgressDialog;
import melbenex.photosrecovery.allrecovery.dialog.MediaDeleteProgressDialog;
import melbenex.photosrecovery.allrecovery.dialog.WaMediaDeleteProgressDialog;
import melbenex.photosrecovery.allrecovery.dialog.WaMediaDownloadProgressDialog;

/**
 * Background work picked by kind: 6 deletes the files of a media delete dialog, 15 deletes the files of a WhatsApp media delete dialog, 17 saves
 * those of a WhatsApp media download dialog; each reports progress after every file and finishes
 * the dialog at the end.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A target not of the type its kind expects throws ClassCastException at the cast.
        switch (kind) {
            case 6: {
                MediaDeleteProgressDialog d = (MediaDeleteProgressDialog) target;
                int total = d.items.size();
                for (int i = 0; i < total; i++) {
                    // Checked before each item; a dismissed dialog or shut-down executor returns
                    // without calling onTimeout.
                    if (d.isDismissed || d.executor.isShutdown()) {
                        return;
                    }
                    try {
                        // The dialog's own static helper deletes index i; an exception skips that
                        // item, but progress still advances.
                        MediaDeleteProgressDialog.deleteItemAt(d, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseProgressDialog.sleepForProgress(total);
                    d.sendProgressMessage(i + 1, total);
                }
                d.onTimeout();
                return;
            }
            case 15: {
                WaMediaDeleteProgressDialog d = (WaMediaDeleteProgressDialog) target;
                int total = d.items.size();
                // counter restarts at 0 and counts only deletes that returned true, so it may end
                // below total.
                d.counter = 0;
                for (int i = 0; i < total; i++) {
                    if (d.isDismissed) {
                        return;
                    }
                    ScanResultItem item = (ScanResultItem) d.items.get(i);
                    try {
                        if (UtilsKt.deleteFileOrDocument(d.getContext(), new File(item.path))) {
                            d.counter++;
                        }
                        // The media entry is removed even when the file delete returned false.
                        AppHelper.deleteMediaFile(item.path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BaseProgressDialog.sleepForProgress(total);
                    d.sendProgressMessage(i + 1, total);
                }
                d.onTimeout();
                return;
            }
            case 17: {
                WaMediaDownloadProgressDialog d = (WaMediaDownloadProgressDialog) target;
                // total is kept on the dialog, and counter counts each saved item.
                d.total = d.items.size();
                d.counter = 0;
                for (int i = 0; i < d.total; i++) {
                    if (d.isDismissed) {
                        return;
                    }
                    ScanResultItem item = (ScanResultItem) d.items.get(i);
                    try {
                        FileUtils.saveDownloadRecord(d.getContext(), item);
                        d.counter++;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // handleException decides whether a failed save ends the run: true returns
                        // without onTimeout, false moves on to the next item.
                        if (d.handleException(item.path, e)) {
                            return;
                        }
                    }
                    BaseProgressDialog.sleepForProgress(d.total);
                    d.sendProgressMessage(i + 1, d.total);
                }
                d.onTimeout();
                return;
            }
            case 18: {
                // the player's position, told to its row's ring and to the pages that show it, every updateInterval
                melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer p =
                        (melbenex.photosrecovery.allrecovery.display.audio.VoicePlayer) target;
                // With no player, or one not playing, it returns without reposting, which ends the
                // periodic updates.
                if (p.player == null || !p.isPlaying()) {
                    return;
                }
                int total = 0;
                try {
                    // total stays 0 when the player is in a state where getDuration throws.
                    total = p.player.getDuration();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // The listener may implement either progress interface, or both, and each is told
                // the same current position.
                if (p.listener instanceof app.list.ProgressListener) {
                    ((app.list.ProgressListener) p.listener).onProgress(p.getCurrentPosition());
                }
                if (p.listener instanceof app.list.PlaybackListener) {
                    ((app.list.PlaybackListener) p.listener).onProgress(p.getCurrentPosition());
                }
                for (Object l : p.listeners) {
                    if (l instanceof app.player.PlaybackListener.Bridge) {
                        ((app.player.PlaybackListener.Bridge) l).page.onProgressUpdated(p.getCurrentPosition(), total);
                    }
                }
                // Reposting this same runnable keeps the updates going every updateInterval
                // milliseconds until the check above stops them.
                p.handler.postDelayed(this, p.updateInterval);
                return;
            }
            default:
        }
    }
}
