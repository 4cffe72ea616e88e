/*
 * Two abstract operations on a DuplicateRecord slot: trying to acquire it, and taking an array of
 * continuations for it.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import util.function.DuplicateRecord;

public abstract class SlotPolicy {
   public abstract Continuation[] takeSlots(DuplicateRecord slot);

   public abstract boolean tryAcquire(DuplicateRecord slot);
}
