package animation;

import android.ab.cf.view.AnimatedProgressBar;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Grows the bar from its drawn width by widthChange, then runs the next queued step. */
public final class ProgressAnimation extends Animation implements Animation.AnimationListener {
    public final AnimatedProgressBar bar;
    public final int startWidth;
    public final int widthChange;
    public final int totalWidth;

    public ProgressAnimation(AnimatedProgressBar bar, int startWidth, int widthChange, int totalWidth) {
        this.bar = bar;
        this.startWidth = startWidth;
        this.widthChange = widthChange;
        this.totalWidth = totalWidth;
        setAnimationListener(this);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int width = startWidth + (int) (widthChange * interpolatedTime);
        if (width <= totalWidth) {
            bar.progressWidth = width;
            bar.invalidate();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return false;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!bar.pendingAnimations.isEmpty()) {
            bar.startAnimation((Animation) bar.pendingAnimations.poll());
        } else if (bar.progress == 100) {
            bar.animate().alpha(0.0f).setDuration(200L).setInterpolator(bar.interpolator).start();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
