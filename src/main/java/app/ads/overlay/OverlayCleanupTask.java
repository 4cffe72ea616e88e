/*
 * Callable that removes the entry stored under its key in AdOverlayInfoParcel.z. It reports an
 * exception through zzv.D.h only when an entry was still present, and always returns null.
 */
package app.ads.overlay;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.zzv;

import java.util.concurrent.Callable;

public final class OverlayCleanupTask implements Callable {
    public final long key;

    public OverlayCleanupTask(long key) {
        this.key = key;
    }

    @Override
    public final Object call() {
        // A null from remove means no entry was left, so there is nothing to report.
        if (AdOverlayInfoParcel.z.remove(Long.valueOf(key)) == null) {
            return null;
        }
        zzv.D.h.zzw(new Exception("Key was non-null in AdOverlayObjectsCleanupTask"), "AdOverlayObjectsCleanupTask");
        return null;
    }
}
