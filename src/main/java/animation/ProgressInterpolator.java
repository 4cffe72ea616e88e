package animation;

import android.view.animation.Interpolator;

/** Eases the bar out: fast at first, slowing towards the target. */
public final class ProgressInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float t = 1.0f - input;
        return 1.0f - t * t;
    }
}
