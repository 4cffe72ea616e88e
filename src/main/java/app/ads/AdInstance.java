package app.ads;

/** A rewarded ad of one slot. */
public class AdInstance {
    public final int slotId;

    public AdInstance(int slotId) {
        this.slotId = slotId;
    }
}
