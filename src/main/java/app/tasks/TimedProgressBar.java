/*
 * A horizontal progress bar driven by a timer through the listener interface.
 */
package app.tasks;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

public final class TimedProgressBar extends ProgressBar implements TimedProgressListener {
    @Override
    public final void setColor(int i) {
        // The clip grows horizontally from the start edge, and the background layer is made
        // transparent. The existing drawable must be a LayerDrawable carrying both layer ids, or
        // the cast fails.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(i), 8388611, 1);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        LayerDrawable layerDrawable = (LayerDrawable) getProgressDrawable();
        layerDrawable.setDrawableByLayerId(android.R.id.background, colorDrawable);
        layerDrawable.setDrawableByLayerId(android.R.id.progress, clipDrawable);
        setProgressDrawable(layerDrawable);
    }

    @Override
    public final void setVisible(boolean z) {
        // Visible when true, and GONE rather than INVISIBLE when false, so the bar frees its
        // layout space.
        setVisibility(z ? 0 : 8);
    }

    @Override
    public final void setMaxTime(float f) {
        // Times are scaled by 1000 into integer ticks, so 2.5 becomes a max of 2500. The fraction
        // below one thousandth is truncated.
        setMax((int) (f * 1000.0f));
    }

    @Override
    public final void setTimeChanged(float f) {
        if (Build.VERSION.SDK_INT >= 26) {
            JobApiHelper.setProgressAnimated(this, (int) (f * 1000.0f));
            return;
        }
        // This uses the same 1000 scale as setMaxTime, so the two values stay comparable. Progress
        // animates from its current value to the target over 200 ms, slowing toward the end.
        ObjectAnimator ofInt = ObjectAnimator.ofInt(this, "progress", getProgress(), (int) (f * 1000.0f));
        ofInt.setDuration(200L);
        ofInt.setInterpolator(new DecelerateInterpolator());
        ofInt.start();
    }

    public TimedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
