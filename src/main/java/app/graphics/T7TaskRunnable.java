/*
 * Holds a T7_2 instance and a selector so that a static T7_2 call runs on it later: 0 runs b, 1
 * runs a, and any other value runs d.
 */
package app.graphics;

import com.inmobi.media.T7_2;

public final class T7TaskRunnable implements Runnable {
    public final int status;
    public final T7_2 stubDemo;

    public T7TaskRunnable(T7_2 target, int i) {
        this.status = i;
        this.stubDemo = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.status) {
            case 0:
                T7_2.b(this.stubDemo);
                return;
            case 1:
                T7_2.a(this.stubDemo);
                return;
            default:
                T7_2.d(this.stubDemo);
                return;
        }
    }
}
