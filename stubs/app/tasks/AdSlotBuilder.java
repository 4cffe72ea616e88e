// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.view.ViewGroup;

import java.util.List;

import app.adrequest.AdRequest2;

public class AdSlotBuilder {
    public int type;
    public ViewGroup container;
    public List views;
    public AdRequest2 clickables;

    public AdSlotBuilder(int kind, boolean flag) {
    }

    public AdSlot build() {
        AdSlot slot = new AdSlot();
        slot.container = container;
        slot.views = views;
        slot.clickables = clickables;
        return slot;
    }
}
