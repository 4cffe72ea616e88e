/*
 * Gives a view its final visibility once an animation finishes, so its layout state matches how
 * the animation left it instead of staying as it was.
 */
package app.selmevio;

import android.view.View;
import android.view.animation.Animation;

/** Leaves a view shown (kind 1) or gone (kind 0) when its animation ends. */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public VisibilityAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view != null) {
            // Kind 1 gives VISIBLE, and every other kind, not only 0, gives GONE; a null view is
            // skipped.
            view.setVisibility(kind == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
