/*
 * Posts one of two P0_2 calls that take an S0_2 target and a WeakReference; status 0 runs P0_2.a
 * and any other value runs P0_2.b.
 */
package app.graphics;

import com.inmobi.media.P0_2;
import com.inmobi.media.S0_2;

import java.lang.ref.WeakReference;

public final class WeakRefTaskRunnable implements Runnable {
    public final int status;
    public final WeakReference stubDemo;
    public final S0_2 suggestionListener;

    public WeakRefTaskRunnable(S0_2 target, WeakReference weakReference, int i) {
        this.status = i;
        this.suggestionListener = target;
        // The WeakReference is passed on without being dereferenced here, so its referent may
        // already be cleared by the time P0_2 receives it.
        this.stubDemo = weakReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.status) {
            case 0:
                P0_2.a(this.suggestionListener, this.stubDemo);
                return;
            default:
                P0_2.b(this.suggestionListener, this.stubDemo);
                return;
        }
    }
}
