/*
 * Waits two seconds on the enhance-save screen, then closes the loading dialog and either shows a
 * rewarded ad or reports that enhancing failed. It is a two-state coroutine: label 0 starts the
 * delay and may suspend, and label 1 is the resume after the delay, with both falling through to
 * the same checks. The checks read flags that the rewarded-ad callbacks maintain, so nothing is
 * shown if the screen is gone, paused or still waiting for a reward load.
 */
package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import app.ads.RewardedAdManager;
import ads2.AppHelper;
import registry.AdRegistry;
import app.text.TextDecoder;

import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlin.jvm.functions.Function2;

public final class DelayedExitPromptCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Resume point of the state machine: 0 before the delay, 1 once the delay has been started.
    */
   public int label;
   public final EnhanceSaveActivity activity;

   public DelayedExitPromptCoroutine(EnhanceSaveActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new DelayedExitPromptCoroutine(this.activity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((DelayedExitPromptCoroutine) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            // The label is set before delaying, so a resume after suspension enters case 1 instead
            // of starting a second delay.
            this.label = 1;
            // wait two seconds before deciding what to show
            if (DelayKt.delay(2000L, this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultKt.throwOnFailure(result);
            break;
         default:
            // Any other label means the coroutine was resumed after it finished, which the state
            // machine treats as an error.
            throw new IllegalStateException(
               TextDecoder.decodeText("",
                  "")
            );
      }

      EnhanceSaveActivity screen = this.activity;
      // isWaitingForReward is set while a rewarded ad loads and cleared when it is prepared or
      // fails, so the prompt stays back during a load.
      if (!AppHelper.isActivityGone(screen) && !screen.paused && !screen.isWaitingForReward) {
         AppHelper.dismissDialogSafely(screen.cachedState);
         RewardedAdManager manager = AdRegistry.rewardedManager;
         // When no ad is loaded, the failure toast is shown instead, so the user still gets
         // feedback after the wait.
         if (manager.isAdAvailable()) {
            manager.showAd(screen);
         } else {
            AppHelper.showInfoIconToast(screen, screen.getString(R.string.enhance_failed));
         }
      }

      return Unit.INSTANCE;
   }
}
