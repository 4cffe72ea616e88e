package app.flow;

public final class ContextWrapper2 implements eb.h_2 {
   public final eb.h_2 context;
   public final Throwable cause;

   @Override
   public final Object g(Object initial, ob.p_2 operation) {
      return this.context.g(initial, operation);
   }

   @Override
   public final eb.h_2 c(eb.g_2 key) {
      return this.context.c(key);
   }

   public ContextWrapper2(eb.h_2 context, Throwable cause) {
      this.context = context;
      this.cause = cause;
   }

   @Override
   public final eb.f_2 f(eb.g_2 key) {
      return this.context.f(key);
   }

   @Override
   public final eb.h_2 r(eb.h_2 other) {
      return this.context.r(other);
   }
}
