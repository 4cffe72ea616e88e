/*
 * A cancellation used to stop a flow early, which remembers the collector that triggered it.
 */
package app.flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
   public final transient kotlinx.coroutines.flow.FlowCollector collector;

   @Override
   public final Throwable fillInStackTrace() {
      // Returns without walking the stack and leaves an empty trace, which keeps throwing this
      // exception cheap.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }

   public AbortFlowException(kotlinx.coroutines.flow.FlowCollector collector) {
      super("Flow was aborted, no more elements needed");
      this.collector = collector;
   }
}
