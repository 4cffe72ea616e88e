package app.dialog;

import ads2.AppHelper;
import kotlin.ResultKt;
import zb.f0_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.functions.Function2;

// Suspends until the given job has completed.
public final class AwaitJobCompletion extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   public final Job job;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AwaitJobCompletion) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public AwaitJobCompletion(Job job, Continuation continuation) {
      super(2, continuation);
      this.job = job;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new AwaitJobCompletion(this.job, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         this.label = 1;
         f0_2 support = (f0_2) this.job;
         Object outcome;

         while (true) {
            Object state = f0_2.a.get(support);
            if (state instanceof zb.V) {
               if (support.Y(state) < 0) {
                  continue;
               }

               zb.g_2 cancellable = new zb.g_2(1, n6.b_2.B(this));
               cancellable.s();
               zb.H_2 handle = BuildersKt.q(support, true, new zb.i_2(cancellable, 1));
               cancellable.v(new zb.e_2(handle, 2));
               Object awaited = cancellable.r();
               CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
               outcome = awaited;
               if (awaited != marker) {
                  outcome = Unit.INSTANCE;
               }

               if (outcome == marker) {
                  return suspended;
               }
            } else {
               JobKt.ensureActive(this.getContext());
            }

            outcome = Unit.INSTANCE;
            break;
         }

         if (outcome == suspended) {
            return suspended;
         } else {
            return outcome;
         }
      case 1:
         ResultKt.throwOnFailure(result);
         return Unit.INSTANCE;
      default:
         throw new IllegalStateException(AppHelper.decode("", ""));
      }
   }
}
