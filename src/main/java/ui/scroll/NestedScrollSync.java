/*
 * Keeps a scrollable target and surrounding views in step during a drag. findTouchedView picks the
 * scroll container under a touch point, and tryScroll checks that the target can still scroll in
 * the requested direction and records the starting offset. onAnimationUpdate then scrolls the
 * target by each animated step relative to lastOffset. applyOffset translates the edge views,
 * root, header and footer by the current offset.
 */
package ui.scroll;

import app.scroll.ScrollChainInterpolator;
import app.storage.RecordStore;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.viewpager.widget.ViewPager;

public final class NestedScrollSync implements ValueAnimator.AnimatorUpdateListener {
    public View headerView;
    public View footerView;
    public View activeView;
    public final View rootView;
    public View targetView;
    public final RecordStore config;
    public int lastOffset = 0;

    /**
     * The same view starts as target, root and active view, and the config store is created with
     * dispatching already on.
     */
    public NestedScrollSync(View targetView) {
        final RecordStore recordStore = new RecordStore();
        recordStore.dispatching = true;
        this.config = recordStore;
        this.targetView = targetView;
        this.rootView = targetView;
        this.activeView = targetView;
    }

    /**
     * Searches from the last child backward, and the first child the point hits decides the
     * result, so children checked later are skipped. A hit scroll container that is not a
     * ViewPager is returned at once; otherwise the search recurses into that child, and view2
     * comes back when nothing qualifies.
     */
    public static View findTouchedView(View view, PointF pointF, View view2) {
        if (!(view instanceof ViewGroup)) {
            return view2;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        PointF pointF2 = new PointF();
        while (childCount > 0) {
            View childAt = viewGroup.getChildAt(childCount - 1);
            if (ScrollChainInterpolator.hitTestChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                if (!(childAt instanceof ViewPager)) {
                    if (ScrollChainInterpolator.isScrollContainer(childAt)) {
                        return childAt;
                    }
                }
                // The point is shifted by the offset the hit test wrote into pointF2 and shifted
                // back afterwards, so the caller's point is unchanged on return.
                pointF.offset(pointF2.x, pointF2.y);
                view2 = findTouchedView(childAt, pointF, view2);
                pointF.offset(-pointF2.x, -pointF2.y);
                return view2;
            }
            childCount--;
        }
        return view2;
    }

    /**
     * A positive offset moves the top view and a negative one the bottom view; the root is
     * translated only when neither moved. Example: offset 30 with a found top view gives top 30,
     * root 0, header 30, footer 0.
     */
    public final void applyOffset(int offset, int topViewId, int bottomViewId) {
        // Set when one of the edge views took over the translation.
        boolean moved = false;
        View root = rootView;
        if (topViewId != -1) {
            View view = root.findViewById(topViewId);
            if (view != null) {
                if (offset > 0) {
                    view.setTranslationY((float) offset);
                    moved = true;
                } else {
                    // Only a leftover positive translation is reset, clearing a pull from the
                    // other direction.
                    if (view.getTranslationY() > 0.0f) {
                        view.setTranslationY(0.0f);
                    }
                }
            }
        }
        if (bottomViewId != -1) {
            View view = root.findViewById(bottomViewId);
            if (view != null) {
                if (offset < 0) {
                    view.setTranslationY((float) offset);
                    moved = true;
                } else {
                    if (view.getTranslationY() < 0.0f) {
                        view.setTranslationY(0.0f);
                    }
                }
            }
        }
        if (!moved) {
            root.setTranslationY((float) offset);
        } else {
            root.setTranslationY(0.0f);
        }
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, offset));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, offset));
        }
    }

    public final NestedScrollSync tryScroll(int i) {
        if (targetView != null && i != 0) {
            // A negative i needs room to scroll down, and a positive i needs room to scroll up.
            // Returns this when the scroll is accepted and null otherwise.
            if (i < 0 && !targetView.canScrollVertically(1)) {
                return null;
            }
            if (i > 0 && !targetView.canScrollVertically(-1)) {
                return null;
            }
            // The accepted value becomes the base that the first animation frame measures from.
            lastOffset = i;
            return this;
        }
        return null;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        try {
            // Example: lastOffset 10, animated value 25 and scaleY 1 give a delta of 15.
            int delta = (int) ((float) (value - lastOffset) * targetView.getScaleY());
            if (targetView instanceof AbsListView) {
                float density = ScrollChainInterpolator.DENSITY;
                ((AbsListView) targetView).scrollListBy(delta);
            } else {
                targetView.scrollBy(0, delta);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Updated even after a failed scroll, so the next frame measures from this value.
        lastOffset = value;
    }
}
