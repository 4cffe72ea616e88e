package app.dialog;

import ads2.AppHelper;
import app.view.anim.F0_2;
import zb.f0_2;

// Suspends until the given job has completed.
public final class AwaitJobCompletion extends gb.h_2 implements ob.p_2 {
   public int label;
   public final zb.z_2 job;

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AwaitJobCompletion) this.create((zb.u) scope, (eb.c_2) continuation)).invokeSuspend(Za.n_2.a);
   }

   public AwaitJobCompletion(zb.z_2 job, eb.c_2 continuation) {
      super(2, continuation);
      this.job = job;
   }

   @Override
   public final eb.c_2 create(Object value, eb.c_2 continuation) {
      return new AwaitJobCompletion(this.job, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = fb.a_2.COROUTINE_SUSPENDED;
      switch (this.label) {
      case 0:
         F0_2.D(result);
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
               zb.H_2 handle = zb.w_2.q(support, true, new zb.i_2(cancellable, 1));
               cancellable.v(new zb.e_2(handle, 2));
               Object awaited = cancellable.r();
               fb.a_2 marker = fb.a_2.COROUTINE_SUSPENDED;
               outcome = awaited;
               if (awaited != marker) {
                  outcome = Za.n_2.a;
               }

               if (outcome == marker) {
                  return suspended;
               }
            } else {
               zb.w_2.j(this.getContext());
            }

            outcome = Za.n_2.a;
            break;
         }

         if (outcome == suspended) {
            return suspended;
         } else {
            return outcome;
         }
      case 1:
         F0_2.D(result);
         return Za.n_2.a;
      default:
         throw new IllegalStateException(AppHelper.decode("", ""));
      }
   }
}
