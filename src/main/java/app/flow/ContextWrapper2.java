package app.flow;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public final class ContextWrapper2 implements CoroutineContext {
   public final CoroutineContext context;
   public final Throwable cause;

   @Override
   public final Object g(Object initial, Function2 operation) {
      return this.context.g(initial, operation);
   }

   @Override
   public final CoroutineContext c(CoroutineContext.Key key) {
      return this.context.c(key);
   }

   public ContextWrapper2(CoroutineContext context, Throwable cause) {
      this.context = context;
      this.cause = cause;
   }

   @Override
   public final CoroutineContext.Element f(CoroutineContext.Key key) {
      return this.context.f(key);
   }

   @Override
   public final CoroutineContext r(CoroutineContext other) {
      return this.context.r(other);
   }
}
