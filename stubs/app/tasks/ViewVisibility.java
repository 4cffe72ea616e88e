// Stands in for an ad SDK internal (renamed in this tree): called members only.
package app.tasks;

import android.graphics.Rect;
import android.view.View;

/** Checks how much of an ad view is on screen and tells its listener. */
public class ViewVisibility {
    public View view;
    public double minPercent = 50.0;
    public boolean visible;
    public Runnable onVisible;

    /** Share of the view's area that is on screen, 0 to 100. */
    public static double visiblePercent(View view) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return 0.0;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return 0.0;
        }
        double area = (double) view.getWidth() * view.getHeight();
        return (double) rect.width() * rect.height() * 100.0 / area;
    }

    /** Tells the listener once when the view first becomes visible enough. */
    public void check() {
        if (!visible && visiblePercent(view) >= minPercent) {
            visible = true;
            if (onVisible != null) {
                onVisible.run();
            }
        }
    }
}
