/*
 * RelativeLayout that hands each intercepted touch to a zzau tracker built from three strings,
 * unless blocked is set.
 */
package app.ads.overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchBlockingLayout extends RelativeLayout {
    public final zzau tracker;
    /**
     * While true, touches skip the tracker, but children still receive them.
     */
    public boolean blocked;

    public TouchBlockingLayout(Context context, String adUrl, String adTitle, String adBody) {
        super(context);
        zzau newTracker = new zzau(context);
        newTracker.c = adUrl;
        tracker = newTracker;
        tracker.e = adTitle;
        tracker.d = adBody;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!blocked) {
            tracker.a(event);
        }
        // Never intercepts, so child views keep getting every event.
        return false;
    }
}
