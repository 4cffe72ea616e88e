/*
 * An animator listener that acts only when its animation starts. It shows the fragment's banner
 * view when one exists, shows the given layout, and then calls startCloseCountDown(false) on the
 * fragment. The cancel, end and repeat callbacks do nothing.
 */
package app.recovery.ui;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class VisibilityShowListener implements Animator.AnimatorListener {
   public final ConstraintLayout layout;
   public final RecoveryPromoFragment fragment;

   public VisibilityShowListener(RecoveryPromoFragment fragment, ConstraintLayout layout) {
      this.fragment = fragment;
      this.layout = layout;
   }

   @Override
   public final void onAnimationCancel(Animator animator) {
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      RecoveryPromoFragment host = this.fragment;
      View banner = host.bannerView;
      if (banner != null) {
         banner.setVisibility(0);
      }

      this.layout.setVisibility(0);
      // Called after both views have been made visible.
      host.startCloseCountDown(false);
   }
}
