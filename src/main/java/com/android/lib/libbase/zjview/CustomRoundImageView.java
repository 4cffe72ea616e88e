/*
 * An ImageView that clips its drawing to a rounded rectangle. setRadius sets both corner radii at
 * once and stops any running animation. animateTo moves the radii from their current values over
 * 250 ms. Each change redraws the view, and onDraw rebuilds the clip path from the current size.
 */
package com.android.lib.libbase.zjview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView clipped to a rounded rectangle whose corner radii can be set or animated. */
public class CustomRoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radiusX;
    private float radiusY;
    private ValueAnimator radiusAnimator;

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float rx, float ry) {
        // Cancelling stops a running animation from overwriting the radii just set.
        if (radiusAnimator != null) {
            radiusAnimator.cancel();
        }
        applyRadius(rx, ry);
    }

    public void setRadius(int rx, int ry) {
        setRadius((float) rx, (float) ry);
    }

    public void setCornerRadius(float rx, float ry) {
        setRadius(rx, ry);
    }

    /** Animates the corner radii from their current values to the given ones. */
    public void animateTo(float rx, float ry) {
        if (radiusAnimator != null) {
            radiusAnimator.cancel();
        }
        // The start values are taken when the animation begins, so a new animation continues from
        // wherever the last one stopped.
        final float startX = radiusX;
        final float startY = radiusY;
        radiusAnimator = ValueAnimator.ofFloat(0f, 1f);
        radiusAnimator.setDuration(250L);
        radiusAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            // Linear interpolation: going from 0 to 20 at fraction 0.5 gives 10.
            applyRadius(startX + (rx - startX) * f, startY + (ry - startY) * f);
        });
        radiusAnimator.start();
    }

    /**
     * Every radius change goes through here, so invalidate always follows the new values.
     */
    private void applyRadius(float rx, float ry) {
        radiusX = rx;
        radiusY = ry;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When neither radius is positive, no clipping is done and the image draws normally.
        if (radiusX <= 0f && radiusY <= 0f) {
            super.onDraw(canvas);
            return;
        }
        // The bounds follow the current width and height on each draw, so the clip stays right
        // after a resize.
        bounds.set(0f, 0f, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
        // Saving and restoring the canvas keeps the clip from affecting anything drawn after this
        // view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
