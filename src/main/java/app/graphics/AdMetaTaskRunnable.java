/*
 * Defers one of two static R1_2 calls on a listener and its ad metadata so the call can be posted
 * as a Runnable, with the int given at construction fixed as the selector.
 */
package app.graphics;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1_2;

public final class AdMetaTaskRunnable implements Runnable {
    public final int status;
    public final AdMetaInfo stubDemo;
    public final R1_2 suggestionListener;

    public AdMetaTaskRunnable(R1_2 target, AdMetaInfo adMetaInfo, int i) {
        this.status = i;
        this.suggestionListener = target;
        this.stubDemo = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Status 0 runs R1_2.y; any other value runs R1_2.z.
        switch (this.status) {
            case 0:
                R1_2.y(this.suggestionListener, this.stubDemo);
                return;
            default:
                R1_2.z(this.suggestionListener, this.stubDemo);
                return;
        }
    }
}
