/*
 * Wraps a Job in a two-argument suspend lambda that waits for that job to finish. Each call to
 * invoke builds a fresh copy through create and runs that copy's state machine. The label field
 * records where to resume: label 0 starts join on the job, and label 1 is reached when the join
 * resumes and produces Unit.
 */
package app.dialog;

import ads2.AppHelper;
import kotlin.ResultKt;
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
      // Each call goes through create, so a new instance with label 0 does the work rather than
      // this one.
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
         // The label is set before join so that if join suspends, the resumed call re-enters at
         // case 1.
         this.label = 1;
         Object outcome = this.job.join(this);

         if (outcome == suspended) {
            return suspended;
         } else {
            return outcome;
         }
      case 1:
         ResultKt.throwOnFailure(result);
         return Unit.INSTANCE;
      default:
         // Reached only when label holds a value other than 0 or 1, which invokeSuspend itself
         // never assigns.
         throw new IllegalStateException(AppHelper.decode("", ""));
      }
   }
}
