package app.flow;

public final class CollectorAdapter implements Cb.i_2 {
   public final Bb.t_2 channel;

   public CollectorAdapter(Bb.t_2 channel) {
      this.channel = channel;
   }

   @Override
   public final Object emit(Object value, eb.c_2 continuation) {
      Object result = ((Bb.s_2) this.channel).d.i(continuation, value);
      return result == fb.a_2.COROUTINE_SUSPENDED ? result : Za.n_2.a;
   }
}
