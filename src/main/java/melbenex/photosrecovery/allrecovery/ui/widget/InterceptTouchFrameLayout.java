/*
 * Watches touches before its children get them. On each ACTION_DOWN with a listener set,
 * hitsClickable walks this layout and its descendants for one that is visible, under the touch
 * point and takes clicks. When none is found, the listener's onDone runs. The result of
 * super.onInterceptTouchEvent is returned either way, so the touch still goes on to the children.
 */
package melbenex.photosrecovery.allrecovery.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.widget.Callback;

/**
 * A FrameLayout that tells its listener when a touch goes down on none of the views under it
 * that take clicks (the blank area around them), and still passes the touch on.
 */
public class InterceptTouchFrameLayout extends FrameLayout {

    private Callback topTouchListener;

    public InterceptTouchFrameLayout(Context context) {
        super(context);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTopTouchListener(Callback listener) {
        this.topTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && topTouchListener != null
                && !hitsClickable(this, (int) ev.getRawX(), (int) ev.getRawY())) {
            topTouchListener.onDone();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static boolean hitsClickable(View view, int x, int y) {
        // An invisible or GONE view is skipped together with its whole subtree.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Bounds are half-open: a view at x 100 and 50 px wide covers x 100 to 149, so a touch at
        // 150 misses it.
        if (x < loc[0] || y < loc[1] || x >= loc[0] + view.getWidth() || y >= loc[1] + view.getHeight()) {
            return false;
        }
        // && binds tighter than ||, so a view counts if it is clickable, or if it is both
        // focusable and focusable in touch mode. The layout itself is checked first, so a
        // clickable root keeps every touch from reaching the listener.
        if (view.isClickable() || view.isFocusable() && view.isFocusableInTouchMode()) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hitsClickable(group.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
