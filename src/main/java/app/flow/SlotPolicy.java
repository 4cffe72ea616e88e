package app.flow;

public abstract class SlotPolicy {
   public abstract eb.c_2[] takeSlots(DuplicateRecord slot);

   public abstract boolean tryAcquire(DuplicateRecord slot);
}
