/*
 * When the exit animation ends, clears the owner's horizontal translation and calls
 * updateEdgeProgress with progress 0. That call sets the view's scales and its children's scales
 * back to 1, with the stored gravity choosing the pivots.
 */
package app.backgesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SlideExitListener extends AnimatorListenerAdapter {
    public final SlideBackAnimator owner;
    public final boolean reverse;
    public final int gravity;

    public SlideExitListener(SlideBackAnimator owner, boolean reverse, int gravity) {
        this.owner = owner;
        this.reverse = reverse;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        SlideBackAnimator target = this.owner;
        target.view.setTranslationX(0.0F);
        target.updateEdgeProgress(this.gravity, 0.0F, this.reverse);
    }
}
