/*
 * A coroutine body that starts the intro animations of a RecoveryPromoFragment on its pendingView.
 * It plays the Lottie view over frames 0 to 192 with a listener attached. It fades the title,
 * subtitle and layout with 300 ms animators from 0 to 1, each with its own listener, and starts an
 * endless 1333 ms pulse on the pulse view. Each step looks its view up again and skips itself when
 * pendingView or that view is null. The body never suspends.
 */
package app.recovery.ui;

import melbenex.photosrecovery.allrecovery.R;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.view.anim.AnimatorEventListener;
import kotlin.ResultKt;

import melbenex.photosrecovery.allrecovery.view.ItalicTextView;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ads2.AppHelper;
import ads2.SessionState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class ThumbnailIntroAnimator extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RecoveryPromoFragment fragment;

   /**
    * Arity 2 matches Function2. The fragment is the only state carried into each copy that create
    * makes.
    */
   public ThumbnailIntroAnimator(RecoveryPromoFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Returns a fresh instance for each launch, so no two runs share one continuation.
      return new ThumbnailIntroAnimator(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object receiver, Object completion) {
      // Builds a new instance and runs its body at once with Unit as the resume value. It returns
      // Unit whatever the body returns.
      ThumbnailIntroAnimator task = (ThumbnailIntroAnimator)this.create((CoroutineScope)receiver, (Continuation)completion);
      Unit result = Unit.INSTANCE;
      task.invokeSuspend(result);
      return result;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, before any view is touched.
      ResultKt.throwOnFailure(result);
      RecoveryPromoFragment host = this.fragment;
      View rootView = host.pendingView;
      LottieAnimationView lottieView;
      if (rootView != null) {
         lottieView = (LottieAnimationView)rootView.findViewById(R.id.intro_lottie);
      } else {
         lottieView = null;
      }

      if (lottieView != null) {
         // The listener is added before playAnimation so it is in place when playback starts.
         lottieView.addAnimatorListener(new AnimatorEventListener(4, host, lottieView));
      }

      if (lottieView != null) {
         lottieView.setMinAndMaxFrame(0, 192);
      }

      if (lottieView != null) {
         lottieView.playAnimation();
      }

      // pendingView is read again for each step, so each block checks it on its own.
      View container = host.pendingView;
      if (container != null) {
         ItalicTextView titleView = (ItalicTextView)container.findViewById(R.id.intro_title);
         if (titleView != null) {
            // The title's listener gets code 1 and the subtitle's gets code 2; each fades from 0
            // to 1 over 300 ms.
            ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(titleView, AppHelper.decodeText("", ""), new float[]{0.0F, 1.0F});
            titleAnimator.setDuration(300L);
            titleAnimator.addListener(new TextFadeListener(titleView, 1));
            titleAnimator.start();
         }
      }

      container = host.pendingView;
      if (container != null) {
         ItalicTextView subtitleView = (ItalicTextView)container.findViewById(R.id.intro_subtitle);
         if (subtitleView != null) {
            ObjectAnimator subtitleAnimator = ObjectAnimator.ofFloat(subtitleView, AppHelper.decodeText("", ""), new float[]{0.0F, 1.0F});
            subtitleAnimator.setDuration(300L);
            subtitleAnimator.addListener(new TextFadeListener(subtitleView, 2));
            subtitleAnimator.start();
         }
      }

      container = host.pendingView;
      if (container != null) {
         ConstraintLayout layout = (ConstraintLayout)container.findViewById(R.id.intro_layout);
         if (layout != null) {
            ObjectAnimator layoutAnimator = ObjectAnimator.ofFloat(layout, AppHelper.decodeText("", ""), new float[]{0.0F, 1.0F});
            layoutAnimator.setDuration(300L);
            // The layout fade uses the same 300 ms and 0 to 1 range, with its own listener type.
            layoutAnimator.addListener(new LayoutFadeListener(layout, 0));
            layoutAnimator.start();
         }
      }

      container = host.pendingView;
      if (container != null) {
         View pulseView = container.findViewById(R.id.intro_pulse);
         if (pulseView != null) {
            SessionState sessionState = SessionState.INSTANCE;
            // Endlessly repeated pulse: scale up to 1.07 halfway, then back.
            Keyframe startFrame = Keyframe.ofFloat(0.0F, 1.0F);
            Keyframe middleFrame = Keyframe.ofFloat(0.5F, 1.07F);
            Keyframe endFrame = Keyframe.ofFloat(1.0F, 1.0F);
            // Both holders share the same three keyframes, so the two properties change in step on
            // every 1333 ms cycle.
            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofKeyframe(AppHelper.decodeText("", ""), new Keyframe[]{startFrame, middleFrame, endFrame});
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofKeyframe(AppHelper.decodeText("", ""), new Keyframe[]{startFrame, middleFrame, endFrame});
            ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(pulseView, new PropertyValuesHolder[]{firstHolder, secondHolder});
            pulseAnimator.setDuration(1333L);
            // -1 is ValueAnimator.INFINITE, so the animator has to be cancelled to stop.
            pulseAnimator.setRepeatCount(-1);
            pulseAnimator.addListener(new AnimatorEndListener(pulseView, 1));
            AppHelper.decodeText("", "");
            pulseAnimator.start();
         }
      }

      // Returns Unit rather than COROUTINE_SUSPENDED, so the coroutine completes in this single
      // call.
      return Unit.INSTANCE;
   }
}
