/*
 * Runnable for a path job queued on an executor: mode 0 deletes the media file through
 * StorageHelper, and any other mode passes the path to t1_2.b.
 */
package app.melbenex.storage;

import com.inmobi.media.t1_2;

public final class DeferredTask implements Runnable {
    public final int mode;
    public final String path;

    public DeferredTask(String str, int i) {
        this.mode = i;
        this.path = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                StorageHelper.deleteMediaFile(this.path);
                return;
            default:
                t1_2.b(this.path);
                return;
        }
    }
}
