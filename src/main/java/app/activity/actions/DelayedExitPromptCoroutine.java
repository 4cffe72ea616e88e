package app.activity.actions;

import app.ads.RewardedAdManager;
import ads2.AppHelper;
import registry.AdRegistry;
import app.text.TextDecoder;

import app.view.anim.F0_2;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;

public final class DelayedExitPromptCoroutine extends gb.h_2 implements ob.p_2 {
   public int label;
   public final EnhanceSaveActivity activity;

   public DelayedExitPromptCoroutine(EnhanceSaveActivity activity, eb.c_2 completion) {
      this.activity = activity;
      super(2, completion);
   }

   @Override
   public final eb.c_2 create(Object value, eb.c_2 completion) {
      return new DelayedExitPromptCoroutine(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DelayedExitPromptCoroutine) this.create((zb.u) scope, (eb.c_2) completion)).invokeSuspend(Za.n_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = fb.a_2.COROUTINE_SUSPENDED;
      switch (this.label) {
         case 0:
            F0_2.D(result);
            this.label = 1;
            // wait two seconds before deciding what to show
            if (zb.w_2.i(2000L, this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            F0_2.D(result);
            break;
         default:
            throw new IllegalStateException(
               TextDecoder.decodeText("",
                  "")
            );
      }

      EnhanceSaveActivity screen = this.activity;
      if (!AppHelper.isActivityGone(screen) && !screen.paused && !screen.isWaitingForReward) {
         AppHelper.dismissDialogSafely(screen.cachedState);
         RewardedAdManager manager = AdRegistry.rewardedManager;
         if (manager.isAdAvailable()) {
            manager.showAd(screen);
         } else {
            AppHelper.showInfoIconToast(screen, screen.getString(2131951652));
         }
      }

      return Za.n_2.a;
   }
}
