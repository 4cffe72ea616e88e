/*
 * Groups static helpers for chained scrolling with an Interpolator curve. canChainScrollDown and
 * canChainScrollUp walk from a view toward the child under a touch point, returning false once a
 * visible view can still scroll that way or a child tagged fixed blocks the chain; hitTestChild
 * finds that child and its coordinate offset. getInterpolation rescales overshoot by constants
 * computed at class load so the output at 1 is 1.
 */
package app.scroll;

import melbenex.photosrecovery.allrecovery.R;
import app.callback.ViewUtils;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ScrollingView;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import com.scwang.smart.refresh.layout.api.RefreshComponent;

public final class ScrollChainInterpolator implements Interpolator {
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Must precede NORM_OFFSET, since static fields initialize in order and NORM_OFFSET reads
     * INV_NORM; together they make getInterpolation(1) equal 1 up to float rounding.
     */
    public static final float INV_NORM = (1.0f / overshoot(1.0f));
    public static final float NORM_OFFSET = (1.0f - (INV_NORM * overshoot(1.0f)));

    public static boolean canChainScrollDown(View view, PointF pointF, boolean z) {
        boolean z2 = true;
        if (view.canScrollVertically(1) && view.getVisibility() == 0) {
            return false;
        }
        // Only non-scrollable groups are searched, and only with a point; scrollable views answer
        // through canScrollVertically alone.
        if (!(!(view instanceof ViewGroup) || pointF == null || isScrollableView(view))) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF pointF2 = new PointF();
            int childCount = viewGroup.getChildCount();
            // Children are tested from last to first, the ones drawn on top first, and only the
            // first hit child is followed.
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (!hitTestChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    childCount--;
                } else if ("fixed".equals(childAt.getTag(R.id.scroll_chain_fixed_tag)) || "fixed-top".equals(childAt.getTag(R.id.scroll_chain_fixed_tag))) {
                    return false;
                } else {
                    // The point is shifted into the child's coordinates for the recursion and
                    // shifted back, so the caller's PointF ends unchanged.
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChainScrollDown = canChainScrollDown(childAt, pointF, z);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChainScrollDown;
                }
            }
        }
        // With no blocking child, the result is true unless z is false and the view cannot scroll
        // up either.
        if (!z && !view.canScrollVertically(-1)) {
            z2 = false;
        }
        return z2;
    }

    public static boolean canChainScrollUp(View view, PointF pointF) {
        if (view.canScrollVertically(-1) && view.getVisibility() == 0) {
            return false;
        }
        // Unlike the downward check, scrollable views are searched too, and fixed-bottom rather
        // than fixed-top stops the chain.
        if (view instanceof ViewGroup && pointF != null) {
            ViewGroup viewGroup = (ViewGroup) view;
            PointF pointF2 = new PointF();
            int childCount = viewGroup.getChildCount();
            while (childCount > 0) {
                View childAt = viewGroup.getChildAt(childCount - 1);
                if (!hitTestChild(viewGroup, childAt, pointF.x, pointF.y, pointF2)) {
                    childCount--;
                } else if ("fixed".equals(childAt.getTag(R.id.scroll_chain_fixed_tag)) || "fixed-bottom".equals(childAt.getTag(R.id.scroll_chain_fixed_tag))) {
                    return false;
                } else {
                    pointF.offset(pointF2.x, pointF2.y);
                    boolean canChainScrollUp = canChainScrollUp(childAt, pointF);
                    pointF.offset(-pointF2.x, -pointF2.y);
                    return canChainScrollUp;
                }
            }
        }
        return true;
    }

    public static boolean isScrollContainer(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        }
        if (isScrollableView(view) || (view instanceof ViewPager) || (view instanceof NestedScrollingParent)) {
            return true;
        }
        return false;
    }

    public static boolean isScrollableView(View view) {
        if (view instanceof RefreshComponent) {
            return false;
        }
        if ((view instanceof AbsListView) || (view instanceof ScrollView) || (view instanceof ScrollingView) || (view instanceof WebView) || (view instanceof NestedScrollingChild)) {
            return true;
        }
        return false;
    }

    // Maps the point into the child's coordinates; on a hit, stores the offset in pointF.
    public static boolean hitTestChild(View view, View view2, float f, float f2, PointF pointF) {
        if (view2.getVisibility() != 0) {
            return false;
        }
        // Example: point (50, 120) in an unscrolled parent over a child at left 10, top 100, size
        // 80 x 40 maps to (40, 20), a hit, and pointF becomes (-10, -100). Right and bottom edges
        // are exclusive.
        float[] fArr = {f, f2};
        fArr[0] = (((float) view.getScrollX()) - ((float) view2.getLeft())) + fArr[0];
        fArr[1] = (((float) view.getScrollY()) - ((float) view2.getTop())) + fArr[1];
        boolean z = fArr[0] >= 0.0f && fArr[1] >= 0.0f && fArr[0] < ((float) view2.getWidth()) && fArr[1] < ((float) view2.getHeight());
        if (z) {
            pointF.set(fArr[0] - f, fArr[1] - f2);
        }
        return z;
    }

    public static int measureHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Missing params default to MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        int childMeasureSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        // A positive height is measured EXACTLY (1073741824 is MeasureSpec.EXACTLY); zero or a
        // negative constant is measured UNSPECIFIED, giving the natural height. Example: height 48
        // returns 48.
        if (layoutParams.height > 0) {
            view.measure(childMeasureSpec, View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824));
        } else {
            view.measure(childMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        }
        return view.getMeasuredHeight();
    }

    // Viscous-fluid style curve: exponential approach below 1, exponential decay above.
    public static float overshoot(float f) {
        float f2 = 8.0f * f;
        // Input is scaled by 8, so this branch covers f below 0.125; f = 0.1 gives 0.8 - (1 -
        // e^-0.8) ≈ 0.249.
        if (f2 < 1.0f) {
            return f2 - (1.0f - ((float) Math.exp((double) (-f2))));
        }
        return ViewUtils.scaleOffset(1.0f, (float) Math.exp((double) (1.0f - f2)), 0.63212055f, 0.36787945f);
    }

    @Override
    public final float getInterpolation(float f) {
        float overshoot = overshoot(f) * INV_NORM;
        // Zero and negative values skip NORM_OFFSET, so overshoot(0) = 0 still maps to 0.
        if (overshoot > 0.0f) {
            return overshoot + NORM_OFFSET;
        }
        return overshoot;
    }
}
