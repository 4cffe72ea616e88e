package app.flow;

import kotlin.coroutines.Continuation;

public final class EmptyContinuation implements Continuation {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();

   @Override
   public final eb.h_2 getContext() {
      return eb.i_2.a;
   }

   @Override
   public final void resumeWith(Object result) {
   }
}
