/*
 * Passes each value emitted to this flow collector on to a send channel.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectorAdapter implements kotlinx.coroutines.flow.FlowCollector {
   public final kotlinx.coroutines.channels.SendChannel channel;

   public CollectorAdapter(kotlinx.coroutines.channels.SendChannel channel) {
      this.channel = channel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = this.channel.send(value, continuation);
      // The suspend marker is passed through so that the caller suspends; any other result of send
      // becomes Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }
}
