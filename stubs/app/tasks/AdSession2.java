// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.adslot.AdSlotKey;
import app.adstatus.AdResult;

public class AdSession2 {
    public Object engine;
    public Object network;
    public final java.util.ArrayList<Object> events = new java.util.ArrayList<>();
    public Object options;

    public AdSession2() {
    }

    public AdSession2(Object owner, Object ad, boolean flag, int kind) {
        this.engine = owner;
        this.network = ad;
    }

    public void handleNoAd(AdResult result, AdSlotKey slot) {
    }
}
