/*
 * Refreshes a scan result screen in two stages. Type 0 rebuilds the activity's groups list from
 * getItems and then posts a type 1 instance to the UI thread. Type 1 copies the groups into the
 * adapter and reveals the list. Both stages use the same groups list, and type 1 runs only after
 * type 0 has refilled it.
 */
package app.selmevio;

import java.util.ArrayList;

import ads2.AppHelper;
import app.list.BaseListAdapter;

public final class UiUpdateRunnable implements Runnable {
    public final int actionType;
    public final BaseScanResultActivity owner;

    public UiUpdateRunnable(BaseScanResultActivity baseScanResultActivity, int type) {
        actionType = type;
        owner = baseScanResultActivity;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                this.owner.groups.clear();
                this.owner.groups.addAll(this.owner.getItems());
                // The UI stage is posted only while the activity is still alive; otherwise the
                // groups are rebuilt but never shown.
                if (!AppHelper.isActivityGone(this.owner)) {
                    this.owner.runOnUiThread(new UiUpdateRunnable(this.owner, 1));
                    return;
                }
                return;
            default:
                // 0 is View.VISIBLE and 8 is View.GONE, so the list appears and the progress
                // layout is removed from the layout.
                this.owner.recyclerView.setVisibility(0);
                this.owner.progressLayout.setVisibility(8);
                BaseListAdapter adapter = this.owner.adapter;
                ArrayList items = this.owner.groups;
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.notifyDataSetChanged();
                this.owner.updateSummary();
                return;
        }
    }
}
