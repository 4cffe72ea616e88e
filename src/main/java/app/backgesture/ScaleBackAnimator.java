/*
 * Shrinks a view toward its bottom edge as a back gesture progresses and can animate it back to
 * full size. applyProgress turns progress into a scale loss of at most back_scale_max_offset_x and
 * back_scale_max_offset_y pixels. It also counter-scales each direct child vertically so the
 * children keep their proportions.
 */
package app.backgesture;

import melbenex.photosrecovery.allrecovery.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.math.MathUtils;

public final class ScaleBackAnimator extends BaseBackAnimator {

    public final float maxOffsetX;
    public final float maxOffsetY;

    public ScaleBackAnimator(View view) {
        super(view);

        Resources resources = view.getResources();
        this.maxOffsetX = resources.getDimension(R.dimen.back_scale_max_offset_x);
        this.maxOffsetY = resources.getDimension(R.dimen.back_scale_max_offset_y);
    }

    /**
     * Each ObjectAnimator has only an end value, so it starts from whatever scale applyProgress
     * last set. Child scaleX is never changed, so only child scaleY needs animating back to 1.
     */
    public final AnimatorSet createAnimatorSet() {
        AnimatorSet animatorSet = new AnimatorSet();

        View view = this.view;
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1.0F}),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1.0F})
        );

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(((ViewGroup) view).getChildAt(i), View.SCALE_Y, new float[]{1.0F}));
            }
        }

        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }

    public final void applyProgress(float progressWithInterpolation) {
        float progress = this.interpolator.getInterpolation(progressWithInterpolation);
        Object view = this.view;
        float originalWidth = (float) ((View) view).getWidth();
        float originalHeight = (float) ((View) view).getHeight();
        // A view that has not been laid out has zero size; returning here avoids dividing by it.
        if (originalWidth <= 0.0F || originalHeight <= 0.0F) {
            return;
        }

        // Offsets are fractions of the current size. With width 1000 and maxOffsetX 48, progress 1
        // gives 0.048 and a scaleX of 0.952, which is a 48 px shrink.
        float widthOffset = this.maxOffsetX / originalWidth;
        float heightOffset = this.maxOffsetY / originalHeight;
        float newScaleX = MathUtils.lerp(0.0F, widthOffset, progress);
        float newScaleY = MathUtils.lerp(0.0F, heightOffset, progress);
        float scaleX = 1.0F - newScaleX;
        float scaleY = 1.0F - newScaleY;
        ((View) view).setScaleX(scaleX);
        ((View) view).setPivotY(originalHeight);
        ((View) view).setScaleY(scaleY);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); ++i) {
                View child = ((ViewGroup) view).getChildAt(i);
                int top = child.getTop();
                // The pivot sits at the parent's top edge in child coordinates. A child scaleY of
                // scaleX/scaleY makes its total vertical scale equal the parent's horizontal one:
                // scaleX 0.952 with scaleY 0.988 gives the child about 0.964, and 0.952 overall.
                child.setPivotY((float) (-top));
                float scaleYAdjustment;
                // scaleY reaches 0 only if maxOffsetY equals the height at full progress, and 1
                // then avoids dividing by zero.
                if (scaleY == 0.0F) {
                    scaleYAdjustment = 1.0F;
                } else {
                    scaleYAdjustment = scaleX / scaleY;
                }

                child.setScaleY(scaleYAdjustment);
            }
        }
    }
}
