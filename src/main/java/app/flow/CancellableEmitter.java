package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellableEmitter extends Eb.r_2 {
   @Override
   public final boolean A(Throwable cause) {
      return this.v(cause);
   }

   public CancellableEmitter(Continuation continuation, CoroutineContext context) {
      super(continuation, context);
   }
}
