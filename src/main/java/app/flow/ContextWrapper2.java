/*
 * A CoroutineContext that forwards fold, get, minusKey and plus to a wrapped context while also
 * carrying a Throwable cause. Lookups therefore behave exactly like those of the wrapped context.
 */
package app.flow;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ContextWrapper2 implements CoroutineContext {
   public final CoroutineContext context;
   public final Throwable cause;

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return this.context.fold(initial, operation);
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return this.context.minusKey(key);
   }

   public ContextWrapper2(CoroutineContext context, Throwable cause) {
      this.context = context;
      this.cause = cause;
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      return this.context.get(key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext other) {
      // plus and minusKey return the wrapped context's result, so no context derived from them
      // keeps the cause.
      return this.context.plus(other);
   }
}
