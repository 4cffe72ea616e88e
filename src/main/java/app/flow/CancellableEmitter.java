package app.flow;

public final class CancellableEmitter extends Eb.r_2 {
   @Override
   public final boolean A(Throwable cause) {
      return this.v(cause);
   }

   public CancellableEmitter(eb.c_2 continuation, eb.h_2 context) {
      super(continuation, context);
   }
}
