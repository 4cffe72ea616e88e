/*
 * Animator listener whose action is fixed by the int type given at construction. For types 0 and
 * 1, onAnimationStart makes the owner view visible, first casting it to LinearLayout or
 * AppCompatTextView. Any other type casts the owner to RecoveryPromoFragment; at animation end it
 * inflates that fragment's stub at most once and launches ThumbnailIntroAnimator in the fragment's
 * lifecycle scope. The owner's class must match the type, or the cast throws ClassCastException.
 */
package app.recovery.ui;

import android.animation.Animator;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwnerKt;

import melbenex.photosrecovery.allrecovery.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Animator listener whose behaviour depends on the type it was created with.
 */
public final class AnimatorDispatcher implements Animator.AnimatorListener {

    /**
     * Chooses the branch in both onAnimationStart and onAnimationEnd; 0 and 1 act only at start,
     * any other value acts only at end.
     */
    public final int type;
    public final Object owner;

    public AnimatorDispatcher(Object target, int type) {
        this.type = type;
        this.owner = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (type) {
            case 0:
            case 1:
                break;
            default: {
                // Any type other than 0 or 1 lands here, so the owner must be a
                // RecoveryPromoFragment.
                RecoveryPromoFragment fragment = (RecoveryPromoFragment) this.owner;
                // The inflated view is cached on the fragment because a ViewStub leaves the
                // hierarchy once inflated, so a second lookup by id would find nothing.
                if (fragment.pendingView == null) {
                    View view = fragment.getView();
                    ViewStub stub = null;
                    if (view != null) {
                        // A fragment without a view yields no stub, and pendingView stays null.
                        stub = (ViewStub) view.findViewById(R.id.h_view);
                    }
                    // instanceof is false for null too, so this covers both a missing view and a
                    // view of another class under that id.
                    boolean isStub = stub instanceof ViewStub;
                    if (!isStub) stub = null;
                    fragment.pendingView = stub != null ? stub.inflate() : null;
                }
                // Runs on every end of the animation, even when no stub was found, and is tied to
                // the fragment's lifecycle scope so it stops with the fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ThumbnailIntroAnimator(fragment, null));
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only types 0 and 1 react to the start of the animation.
        switch (type) {
            case 0: {
                ((LinearLayout) owner).setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                ((AppCompatTextView) owner).setVisibility(View.VISIBLE);
                break;
            }
            default: {
                break;
            }
        }
    }
}
