/*
 * Listens to a fade-in animator and makes the promo view visible the moment the animation starts,
 * so the fade plays on a view that is already shown.
 */
package app.recovery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the promo view as its fade-in starts. */
public final class AudioTaskHolder extends AnimatorListenerAdapter {
    public final View view;
    public final int kind;

    public AudioTaskHolder(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
