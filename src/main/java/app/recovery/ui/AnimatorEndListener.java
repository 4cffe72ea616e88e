package app.recovery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Shows the view when its fade-in animation starts (kind tells which view of the page it is). */
public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final View view;
    public final int kind;

    public AnimatorEndListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
