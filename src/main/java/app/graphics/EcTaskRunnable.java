/*
 * Posts one of two static S0_2 calls, on an S0_2 target and an ec value, as a Runnable; status 0
 * selects S0_2.c and any other value selects S0_2.b.
 */
package app.graphics;

import com.inmobi.media.S0_2;
import com.inmobi.media.ec;

public final class EcTaskRunnable implements Runnable {
    public final int status;
    public final ec stubDemo;
    public final S0_2 suggestionListener;

    /**
     * The target comes first, then the event, then the selector.
     */
    public EcTaskRunnable(S0_2 target, ec event, int i) {
        this.status = i;
        this.suggestionListener = target;
        this.stubDemo = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.status) {
            case 0:
                S0_2.c(this.suggestionListener, this.stubDemo);
                return;
            default:
                S0_2.b(this.suggestionListener, this.stubDemo);
                return;
        }
    }
}
