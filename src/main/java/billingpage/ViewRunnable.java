/*
 * Sets the height of the view under the status bar to the status bar's height once layout is done.
 */
package billingpage;

import android.view.View;
import android.view.ViewGroup;

/** Kind 1: once laid out, the stand-in view under the status bar takes the status bar's height. */
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final BaseBillingActivity activity;
    public final View view;

    public ViewRunnable(int kind, BaseBillingActivity activity, View view) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind != 1 || view == null) {
            return;
        }
        // The platform's status_bar_height dimension is looked up by name; an id of 0 means it is
        // missing, and the height becomes 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The params are reset only when the height differs, so an unchanged view is not laid out
        // again.
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
