/*
 * Runs one of several UI updates on a BaseScanListFragment, chosen by the action code given at
 * construction. The fragment posts these through runOnUiThread or its main-looper handler, so each
 * one runs on the main thread. Most codes replace adapter.items with the fragment's allItems and
 * redraw; the others scroll, log or re-attach the delete dialog.
 */
package app.filelist2;

import app.analytics.EventLogger;
import text.StringDecoder;
import app.media.adapter.MediaListAdapter;
import app.storage.ScanResultItem;
import app.tasks.RunnableTask;

import ads2.AppHelper;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PendingAction implements Runnable {

    /**
     * Codes 0 to 5 have their own branches. Any other value, such as the 6 posted by
     * onItemRemoved, takes the default refill-and-refresh path.
     */
    public final int action;
    public final BaseScanListFragment owner;

    public PendingAction(BaseScanListFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        BaseScanListFragment target = this.owner;

        switch (action) {
            case 0:
                MediaListAdapter adapter = target.adapter;
                ArrayList<ScanResultItem> list = target.allItems;
                // Clear followed by addAll keeps the adapter's list object and makes it an exact
                // copy of allItems; notifyDataSetChanged must follow so the RecyclerView redraws.
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                target.refreshListState();
                // Only code 0 calls the onItemsLoaded hook after refreshing.
                target.onItemsLoaded(target.allItems);
                break;

            case 1:
                RecyclerView recyclerView = target.recyclerView;
                recyclerView.scrollToPosition(0);
                break;

            case 2:
                if (!target.isPaused) {
                    Context context = target.getContext();
                    String eventName = EventLogger.buildEventName(target.getScanType(), StringDecoder.decodeText("", ""));
                    // An empty event name skips the log call.
                    if (!TextUtils.isEmpty(eventName)) {
                        com.bumptech.glide.d_2.p(context, EventLogger.shareEvent, eventName, eventName);
                    }
                }
                break;

            case 3:
                MediaListAdapter mediaListItems = target.adapter;
                ArrayList<ScanResultItem> mediaList = target.allItems;
                mediaListItems.items.clear();
                mediaListItems.items.addAll(mediaList);
                mediaListItems.notifyDataSetChanged();
                target.refreshListState();
                break;

            case 4:
                AppHelper.addDialogAsFragment(target.getActivity(), target.currentTask);
                // RunnableTask 27 runs 150 ms later on the fragment's handler, so onDestroyView's
                // removeCallbacksAndMessages cancels it if the view is destroyed first.
                target.uiHandler.postDelayed(new RunnableTask(this, 27), 150L);
                break;

            case 5:
                MediaListAdapter mediaListAdapter = target.adapter;
                // Only this branch checks for a null adapter. It does not call refreshListState,
                // so the empty view and the select bar stay as they were.
                if (mediaListAdapter != null) {
                    ArrayList<ScanResultItem> mediaListItemsAdapter = target.allItems;
                    mediaListAdapter.items.clear();
                    mediaListAdapter.items.addAll(mediaListItemsAdapter);
                    mediaListAdapter.notifyDataSetChanged();
                }

                AppHelper.addDialogAsFragment(target.getActivity(), target.currentTask);
                break;

            default:
                MediaListAdapter defaultAdapter = target.adapter;
                ArrayList<ScanResultItem> defaultList = target.allItems;
                defaultAdapter.items.clear();
                defaultAdapter.items.addAll(defaultList);
                defaultAdapter.notifyDataSetChanged();
                target.refreshListState();
        }

    }
}
