package app.flow;

import kotlin.coroutines.Continuation;

public final class CancellableEmitter extends Eb.r_2 {
   @Override
   public final boolean A(Throwable cause) {
      return this.v(cause);
   }

   public CancellableEmitter(Continuation continuation, eb.h_2 context) {
      super(continuation, context);
   }
}
