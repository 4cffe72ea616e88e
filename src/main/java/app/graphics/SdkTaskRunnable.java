/*
 * Defers a call on an S0_2 target as a Runnable: status 0 runs K0_2.a, status 1 runs K0_2.b, and
 * any other value runs S0_2.e, each on the stored target.
 */
package app.graphics;

import com.inmobi.media.K0_2;
import com.inmobi.media.S0_2;

public final class SdkTaskRunnable implements Runnable {
    public final int status;
    public final S0_2 stubDemo;

    public SdkTaskRunnable(S0_2 target, int status) {
        this.status = status;
        this.stubDemo = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.status) {
            case 0:
                K0_2.a(this.stubDemo);
                return;
            case 1:
                K0_2.b(this.stubDemo);
                return;
            default:
                S0_2.e(this.stubDemo);
                return;
        }
    }
}
