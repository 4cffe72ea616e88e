/*
 * Wraps an M1_2 instance and a selector fixed at construction, so that one of five static M1_2
 * methods runs on it later when the Runnable is posted.
 */
package app.graphics;

import com.inmobi.media.M1_2;

public final class M1TaskRunnable implements Runnable {
    public final int status;
    public final M1_2 stubDemo;

    public M1TaskRunnable(M1_2 target, int i) {
        this.status = i;
        this.stubDemo = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Values 0 to 3 map to c, g, d and f in that order; every other value, including
        // negatives, runs e.
        switch (this.status) {
            case 0:
                M1_2.c(this.stubDemo);
                return;
            case 1:
                M1_2.g(this.stubDemo);
                return;
            case 2:
                M1_2.d(this.stubDemo);
                return;
            case 3:
                M1_2.f(this.stubDemo);
                return;
            default:
                M1_2.e(this.stubDemo);
                return;
        }
    }
}
