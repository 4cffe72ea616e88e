package app.flow;

public final class ContinuationWrapper implements eb.c_2, gb.d_2 {
   public final eb.h_2 context;
   public final eb.c_2 delegate;

   @Override
   public final eb.h_2 getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object result) {
      this.delegate.resumeWith(result);
   }

   @Override
   public final gb.d_2 getCallerFrame() {
      eb.c_2 delegate = this.delegate;
      return delegate instanceof gb.d_2 ? (gb.d_2) delegate : null;
   }

   public ContinuationWrapper(eb.c_2 delegate, eb.h_2 context) {
      this.delegate = delegate;
      this.context = context;
   }
}
