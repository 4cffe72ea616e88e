// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.adslot.AdSlotKey;
import app.adstatus.AdResult;

public class AdSession2 {
    public Object engine;
    public Object network;

    public void handleNoAd(AdResult result, AdSlotKey slot) {
    }
}
