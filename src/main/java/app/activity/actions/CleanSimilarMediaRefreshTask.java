/*
 * Has two jobs, picked by kind. Kind 0 replaces the adapter's list with the activity's
 * pendingItems, notifies the adapter, and refreshes the counter and view state. Any other kind
 * shows the activity's progressDialog as a fragment. pendingItems is built by
 * CleanSimilarMediaScanTask, so kind 0 belongs after a scan has run.
 */
package app.activity.actions;

import app.media.adapter.SimilarMediaAdapter;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;

import java.util.ArrayList;

public final class CleanSimilarMediaRefreshTask implements Runnable {
    public final int kind;
    public final CleanSimilarMediaActivity activity;

    public CleanSimilarMediaRefreshTask(CleanSimilarMediaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CleanSimilarMediaActivity activity = this.activity;
                SimilarMediaAdapter adapter = activity.adapter;
                ArrayList pendingList = activity.pendingItems;
                ArrayList dataList = adapter.items;
                // Clearing before addAll replaces the contents instead of appending; an empty
                // pendingItems leaves the adapter empty.
                dataList.clear();
                dataList.addAll(pendingList);
                adapter.notifyDataSetChanged();
                activity.updateCounter();
                activity.updateViewState(false);
                break;
            default:
                CleanSimilarMediaActivity activity2 = this.activity;
                AppHelper.addDialogAsFragment(activity2, activity2.progressDialog);
                break;
        }
    }
}
