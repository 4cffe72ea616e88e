package android.ab.cf.view;

import app.ads.callbacks.DispatchRunnable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import styleable.ProgressStyleable;

import animation.ProgressInterpolator;
import animation.ProgressAnimation;

import java.util.ArrayDeque;

/**
 * A customizable progress bar to display a smoothly animated progress in the UI.
 */
public class AnimatedProgressBar extends View {

    /**
     * The current progress value.
     */
    public int progress = 0;

    /**
     * The color of the progress bar.
     */
    public int progressColor;

    /**
     * The current width of the progress bar while animating it's width.
     */
    public int progressWidth = 0;

    /**
     * When animating the progress it's possible to ask the
     * progress bar to animate in reverse as well.
     */
    public boolean bidirectionalAnimate = true;

    /**
     * A linear interpolator used when animating the progress bar's
     * alpha value to gradually become fully visible / invisible.
     */
    public final LinearInterpolator interpolator = new LinearInterpolator();

    public final ProgressInterpolator progressInterpolator = new ProgressInterpolator();

    /**
     * The duration in milliseconds of the progress animation.
     */
    public int duration;

    /**
     * A queue of pending animations.
     */
    public final ArrayDeque pendingAnimations = new ArrayDeque();

    /**
     * Used to draw the progress bar.
     */
    public final Paint paint = new Paint();

    /**
     * The bounds of the progress bar.
     */
    public final Rect bounds = new Rect();

    /**
     * AnimatedProgressBar Constructor.
     *
     * This takes all required attributes from the
     * AnimatedProgressBar style set in it's layout.
     *
     * @param context The current context.
     * @param attrs The attributes defined in the layout
     *              for this specific view.
     */
    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray style = context.getTheme().obtainStyledAttributes(
                attrs,
                ProgressStyleable.attrs,
                0,
                0
        );
        try {
            progressColor = style
                    .getColor(
                            2,
                            -65536
                    );
            bidirectionalAnimate = style
                    .getBoolean(
                            1,
                            false
                    );
            duration = style
                    .getInteger(
                            0,
                            500
                    );
        } finally {
            style.recycle();
        }
    }

    public int getProgress() {
        return progress;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setStrokeWidth(10f);
        bounds.right = bounds.left + progressWidth;
        canvas.drawRect(bounds, paint);
    }

    /**
     * Called after the view is inflated from an XML layout file;
     * requests the first draw of the progress bar.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        invalidate();
    }

    /**
     * Restore the progress bar's progress value.
     *
     * @param state the View's state.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            progress = bundle.getInt("progressState");
            state = bundle.getParcelable("instanceState");
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Save the progress bar's progress value.
     *
     * @return A bundle holding the superclass state and the current progress value.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("progressState", progress);
        return bundle;
    }

    /**
     * Specify if, when the progress decreases, the progress bar should
     * animate backwards from its current width instead of restarting from 0.
     *
     * @param bidirectionalAnimate Whether to use bidirectional animation.
     */
    public void setBidirectionalAnimate(boolean bidirectionalAnimate) {
        this.bidirectionalAnimate = bidirectionalAnimate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Set the new progress value of the progress bar.
     * This supports both processing lower values than in the current state
     * as well as processing higher ones.
     *
     * @param progress The new progress amount between 0 and 100
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        else if (progress < 0) {
            progress = 0;
        }
        int width = getMeasuredWidth();
        if (width == 0 && !isLaidOut()) {
            post(new DispatchRunnable(this, progress, 6));
            return;
        }

        // Make the bar fully visible again if it was faded out.
        if (getAlpha() < 1.0f) {
            animate()
                    .alpha(1.0f)
                    .setDuration(200L)
                    .setInterpolator(interpolator)
                    .start();
        }

        // Recalculate the position in case the layout size changes.

        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = getBottom() - getTop();

        if (progress < this.progress && !bidirectionalAnimate) {

            // Without bidirectional animation, a lower value
            // restarts the bar from zero.
            progressWidth = 0;
        } else if (progress == this.progress && progress == 100) {
            animate()
                    .alpha(0.0f)
                    .setDuration(200L)
                    .setInterpolator(interpolator)
                    .start();
        }

        // Run the animation!
        int currentWidth = progressWidth;
        int newWidth = progress * width / 100;
        int widthChange = newWidth - currentWidth;
        this.progress = progress;
        if (widthChange != 0) {
            Animation changeAnimation = new ProgressAnimation(
                    this,
                    currentWidth,
                    widthChange,
                    width
            );
            changeAnimation.setDuration(duration);
            changeAnimation.setInterpolator(progressInterpolator);
            if (pendingAnimations.isEmpty()) {
                startAnimation(changeAnimation);
            } else {
                pendingAnimations.add(changeAnimation);
            }
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }
}
