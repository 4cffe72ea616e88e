// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;

import app.adslot.AdSlotKey;

public class AdEngine {
    public AdSlotKey slot;
    public Object listener;
    public Context context;

    public Context getContext() {
        return context;
    }

    public void deliverNetworkData(AdNetworkData networkData, boolean success) {
    }
}
