/*
 * A collector that discards every value and returns Unit without suspending.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class NoOpCollector implements kotlinx.coroutines.flow.FlowCollector {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   @Override
   public final Object emit(Object value, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
