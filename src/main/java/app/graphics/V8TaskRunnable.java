/*
 * Defers a static V8_2 call on the stored target; the int, kept in the field named
 * suggestionListener, selects z for 0, y for 1 and A for anything else.
 */
package app.graphics;

import com.inmobi.media.V8_2;

public final class V8TaskRunnable implements Runnable {
    public final int suggestionListener;
    public final V8_2 stubDemo;

    public V8TaskRunnable(V8_2 target, int i) {
        this.suggestionListener = i;
        this.stubDemo = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.suggestionListener) {
            case 0:
                V8_2.z(this.stubDemo);
                return;
            case 1:
                V8_2.y(this.stubDemo);
                return;
            default:
                V8_2.A(this.stubDemo);
                return;
        }
    }
}
