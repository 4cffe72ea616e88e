/*
 * A scope coroutine whose childCancelled cancels the scope itself with the child's cause, so a
 * child that fails cancels this coroutine.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CancellableEmitter extends kotlinx.coroutines.internal.ScopeCoroutine {
   @Override
   public final boolean childCancelled(Throwable cause) {
      return this.cancelImpl$kotlinx_coroutines_core(cause);
   }

   public CancellableEmitter(Continuation continuation, CoroutineContext context) {
      super(context, continuation);
   }
}
