// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.ads;

public class AdInstance {
    public final int slotId;

    public AdInstance(int slotId) {
        this.slotId = slotId;
    }
}
