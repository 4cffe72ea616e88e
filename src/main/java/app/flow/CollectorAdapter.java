package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorAdapter implements Cb.i_2 {
   public final Bb.t_2 channel;

   public CollectorAdapter(Bb.t_2 channel) {
      this.channel = channel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = ((Bb.s_2) this.channel).d.i(continuation, value);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
