package app.flow;

import kotlin.coroutines.Continuation;

public abstract class SlotPolicy {
   public abstract Continuation[] takeSlots(DuplicateRecord slot);

   public abstract boolean tryAcquire(DuplicateRecord slot);
}
