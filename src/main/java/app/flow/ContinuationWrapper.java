/*
 * A continuation that resumes its delegate unchanged but reports its own context, so code running
 * under it sees that context instead of the delegate's.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.CoroutineContext;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
   public final CoroutineContext context;
   public final Continuation delegate;

   @Override
   public final CoroutineContext getContext() {
      return this.context;
   }

   @Override
   public final void resumeWith(Object result) {
      this.delegate.resumeWith(result);
   }

   @Override
   public final CoroutineStackFrame getCallerFrame() {
      Continuation delegate = this.delegate;
      // The delegate is exposed as the caller frame only when it is a stack frame, so stack
      // walking can go on through it. getStackTraceElement returns null, so this wrapper adds no
      // frame of its own.
      return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
   }

   @Override
   public final StackTraceElement getStackTraceElement() {
      return null;
   }

   public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
      this.delegate = delegate;
      this.context = context;
   }
}
