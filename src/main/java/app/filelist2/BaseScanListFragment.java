/*
 * Shows one tab's scan results in a RecyclerView with a select-all bar, and deletes the selected
 * items through a FileDeleteDialog. allItems is the master list; adapter.items is refilled from it
 * and adapter.selectedItems holds the selection. Most screen updates are posted to the main thread
 * as PendingAction codes. The fragment is registered as a listener with SummaryHolder.summary in
 * bindListeners and removed in onDestroyView. initView must run before anything that touches the
 * adapter, the list or the bar views, since most methods use them without null checks.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import androidx.fragment.app.FragmentActivity;
import app.analytics.EventLogger;
import app.cleanup.ScanListener;
import app.cleanup.ScanObserver;
import app.cleanup.SummaryHolder;
import text.StringDecoder;
import app.dialog.ActionCallback2;
import app.dialog.FileDeleteDialog;
import app.utils.DebugLog;
import app.media.adapter.MediaListAdapter;
import app.storage.ScanResultItem;
import app.tasks.AdManager;
import app.tasks.RunnableTask;
import app.work.Analytics;

import executors.AdCallback;
import ads.model.Initializer;
import ads2.AppHelper;
import ads2.ClickGuard;
import ads2.ScanTypeResolver;

import app.ui.BaseFragment;

import app.listener.ItemCheckListener;


import androidx.appcompat.app.AppCompatActivity;
import app.dialog.ScanProgressDialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity;
import melbenex.photosrecovery.allrecovery.activity.RecoveryHistoryActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Subclasses supply the adapter, the layout manager, the tab position, the scan type and the
 * action label. The tab position keys saved selections and selection reports, while the scan type
 * filters incoming events.
 */
public abstract class BaseScanListFragment extends BaseFragment implements View.OnClickListener, ActionCallback2, ItemCheckListener, ScanListener {

    public static final int defaultMode = 0;
    /**
     * Master list of results. Item events remove entries from it, and PendingAction copies it into
     * adapter.items before redrawing.
     */
    public final ArrayList<ScanResultItem> allItems = new ArrayList<>();
    /**
     * Selection read back from Initializer.savedSelection during state restore and then copied
     * into the adapter.
     */
    public final ArrayList<ScanResultItem> restoredItems = new ArrayList<>();
    /**
     * Main-looper handler for delayed UI actions; onDestroyView clears its queue so nothing queued
     * runs against a destroyed view.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    public MediaListAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    /**
     * True between onPause and onResume; PendingAction code 2 skips its logging while it is true.
     */
    public boolean isPaused;
    /**
     * Saved in the instance-state bundle. When it comes back true, onViewStateRestored reopens the
     * delete dialog for the restored selection.
     */
    public boolean pendingRestore;
    /**
     * True from the moment the delete dialog is shown until onItemCount or onError runs; onVisible
     * leaves the selection UI alone in the meantime.
     */
    public boolean loadingInProgress;

    public TextView actionTextView;
    public LinearLayout selectBar;
    public CheckBox selectAllCheckBox;
    /**
     * Dialog built by startPendingTask, which PendingAction codes 4 and 5 hand to
     * AppHelper.addDialogAsFragment.
     */
    public FileDeleteDialog currentTask;
    public ScanProgressDialog pendingTask;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppHelper.dismissDialogSafely(this.currentTask);
        AppHelper.dismissDialogSafely(this.pendingTask);
        // The summary listener is dropped and queued handler actions are removed so that nothing
        // posted earlier runs against the torn-down view.
        SummaryHolder.summary.unregister(this);
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The selection goes into the static Initializer.savedSelection map, keyed by tab
        // position, instead of the bundle; only the pending flag goes into the bundle. The adapter
        // must already exist at this point.
        Initializer.savedSelection.put(this.getTabPosition(), this.adapter.selectedItems);
        bundle.putBoolean(StringDecoder.decodeText("", ""), this.pendingRestore);
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            this.pendingRestore = savedInstanceState.getBoolean(StringDecoder.decodeText("", ""), this.pendingRestore);
            this.restoredItems.clear();

            // remove consumes the saved entry, so a selection is restored at most once per save.
            List<ScanResultItem> saved = Initializer.savedSelection.remove(this.getTabPosition());
            if (saved != null && saved.size() > 0) {
                this.restoredItems.addAll(saved);
                MediaListAdapter adapterInstance = this.adapter;
                // The restored list replaces the adapter's selection outright instead of merging
                // with it.
                adapterInstance.selectedItems.clear();
                adapterInstance.selectedItems.addAll(this.restoredItems);
                adapterInstance.notifyDataSetChanged();
                this.updateSelectionUi();
            }
            // Reopens the delete dialog that was pending when state was saved.
            if (this.pendingRestore) this.startPendingTask();
        }
    }

    public final void onItemAdded(ScanResultItem item) {
        // Drops the item from both the selection and the master list; nothing is redrawn here.
        this.adapter.selectedItems.remove(item);
        this.allItems.remove(item);
    }

    /**
     * Hook called for every found item before any filtering; it is empty here and subclasses may
     * override it.
     */
    public void onItemRemoved(ScanResultItem item) {
    }

    @Override
    public final void onItemFound(int n, int n1, ScanResultItem item) {
        this.onItemRemoved(item);
        // Events with code 12 (the value startPendingTask passes to FileDeleteDialog) and events
        // for another scan type are ignored; a null item is skipped too.
        if (n != 12 && n1 == this.getScanType()) {
            if (item != null) {
                DebugLog.log(StringDecoder.decodeText("", ""), StringDecoder.decodeText("", "") + item.path);
                this.adapter.selectedItems.remove(item);
                this.allItems.remove(item);
            }
        }
    }

    @Override
    public final void onItemRemoved(int n, int n1) {
        // Uses the same filter as onItemFound. A matching event posts code 6, which
        // PendingAction's default branch handles by refilling and redrawing the list.
        if (n == 12) return;
        if (n1 != this.getScanType()) return;
        if (AppHelper.isActivityGone(this.getActivity())) return;
        getActivity().runOnUiThread(new PendingAction(this, 6));
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_scan_list;
    }

    @Override
    public void initView() {
        this.selectBar = this.getView().findViewById(R.id.select_bar);
        this.selectAllCheckBox = this.getView().findViewById(R.id.select_all_checkbox);
        this.selectBar.setOnClickListener(this);
        this.emptyView = this.getView().findViewById(R.id.scan_list_empty_view);

        this.actionTextView = this.getView().findViewById(R.id.scan_list_action_text);
        this.actionTextView.setText(this.getTitleText());
        this.actionTextView.setOnClickListener(this);

        TextView headingText = this.getView().findViewById(R.id.scan_list_heading);
        Object[] formatArgs = new Object[]{this.getString(R.string.file_manager)};
        headingText.setText(this.getResources().getString(R.string.scan_list_heading, formatArgs));
        this.recyclerView = this.getView().findViewById(R.id.file_list_recycler);
        RecyclerView.LayoutManager layoutManager = this.createLayoutManager();
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over allItems; its items and selectedItems lists are what later
        // code reads and refills.
        MediaListAdapter adapter = this.createAdapter(this.allItems);
        this.adapter = adapter;
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        SummaryHolder.summary.register(this);
        AdCallback.getInstance().execute(new RunnableTask(this, 26));
    }

    @Override
    public final void onDone() {
        this.pendingRestore = true;
        // Opens the delete dialog for the current selection, if there is one.
        this.startPendingTask();
    }

    public final void onVisible() {
        // Code 2 reads isPaused when it runs 50 ms later, not now.
        this.uiHandler.postDelayed(new PendingAction(this, 2), 50L);
        // Skipped while a deletion is in progress.
        if (!this.loadingInProgress) this.updateSelectionUi();
    }

    /**
     * Called by PendingAction code 0 after the list is refilled; empty here.
     */
    public void onItemsLoaded(ArrayList<ScanResultItem> items) {}

    public void onListRefreshed() {
    }

    public final void startPendingTask() {
        // The flag is cleared before any check, so it ends up false even when no dialog is shown.
        this.pendingRestore = false;
        if (this.adapter == null) {
            return;
        }

        ArrayList<ScanResultItem> items = this.adapter.selectedItems;
        // An empty selection shows nothing and leaves loadingInProgress unchanged.
        if (items.size() > 0) {
            if (AppHelper.isActivityGone(this.getActivity())) return;
            // The dialog gets a copy, so later changes to selectedItems, such as select-all or
            // item removal, don't alter the list being deleted.
            ArrayList<ScanResultItem> items2 = new ArrayList<ScanResultItem>(items);
            this.currentTask = new FileDeleteDialog(
                (AppCompatActivity) this.getActivity(),
                items2,
                12,
                this.getScanType(),
                StringDecoder.decodeText("", ""),
                this
            );

            AppHelper.showDialogSafely(this.getActivity(), this.currentTask);
            this.loadingInProgress = true;
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.scan_list_action_text) {
            // Taps rejected by ClickGuard.isFastClick for this view id are ignored.
            if (ClickGuard.isFastClick(view.getId())) {
                return;
            }

            Context context = this.getContext();
            String eventType = EventLogger.sourceEvent;

            // The EventLogger.sourceEvent default is always overwritten. Scan types 1, 2, 3 and 8
            // map to their own event names, and any other type maps to an empty string, which
            // skips the log call.
            switch (this.getScanType()) {
                case 1:
                    eventType = StringDecoder.decodeText("", "");
                    break;

                case 2:
                    eventType = StringDecoder.decodeText("", "");
                    break;

                case 3:
                    eventType = StringDecoder.decodeText("", "");
                    break;

                case 8:
                    eventType = StringDecoder.decodeText("", "");
                    break;

                default:
                    eventType = "";
            }
            if (!TextUtils.isEmpty(eventType)) {
                com.bumptech.glide.d_2.p(context, EventLogger.shareEvent, eventType, eventType);
            }

            FragmentActivity hostActivity = this.getActivity();
            int scanType = this.getScanType();
            FragmentActivity anotherActivity = this.getActivity();
            // The pre-scan screen opens for this fragment's scan type whether or not an event was
            // logged.
            CommonPreScanActivity.start(
                hostActivity,
                scanType,
                true,
                ScanTypeResolver.resolve(anotherActivity)
            );
        } else if (view.getId() == R.id.select_bar) {
            // The checkbox is flipped by hand because the click arrives on the bar. Its new state
            // decides between selecting every adapter item and clearing the selection.
            boolean newState = !this.selectAllCheckBox.isChecked();
            this.selectAllCheckBox.setChecked(newState);
            boolean checked = this.selectAllCheckBox.isChecked();
            MediaListAdapter listAdapter = this.adapter;
            if (listAdapter != null) {
                ArrayList<ScanResultItem> selected = listAdapter.selectedItems;
                if (checked) {
                    selected.clear();
                    selected.addAll(listAdapter.items);
                } else {
                    selected.clear();
                }
                listAdapter.notifyDataSetChanged();
                this.updateSelectionUi();
            }
        }
    }

    /**
     * Reports the tab position, the item count and whether anything is selected to
     * SummaryHolder.summary. It then shows the bar, with the box checked only when the counts
     * match (for example 5 of 5); an empty list hides the bar. Only the counts are compared, not
     * the items themselves.
     */
    public final void updateSelectionUi() {

        Analytics userTracker = SummaryHolder.summary;
        int scanType = getTabPosition();
        int selectedCount = this.adapter.selectedItems.size();
        int totalItems = this.adapter.items.size();
        boolean b = selectedCount != 0;
        userTracker.updateSelection(scanType, totalItems, b);
        if (this.adapter.items.size() != 0) {
            this.selectBar.setVisibility(View.VISIBLE);
            boolean isAllSelected = this.adapter.items.size() == this.adapter.selectedItems.size();
            this.selectAllCheckBox.setChecked(isAllSelected);
            return;
        }
        this.selectBar.setVisibility(View.GONE);
    }

    @Override
    public final void onItemCount(int n) {
        if (AppHelper.isActivityGone(this.getActivity())) {
            return;
        }
        this.loadingInProgress = false;
        AdManager.of(this.getActivity()).onActionFinished();
        this.getActivity().runOnUiThread(new PendingAction(this, 3));
    }

    @Override
    public final void onDismiss() {
        if (AppHelper.isActivityGone(this.getActivity())) {
            return;
        }
        // Code 4 attaches currentTask as a fragment and schedules a follow-up 150 ms later.
        this.getActivity().runOnUiThread(new PendingAction(this, 4));
    }

    public final void onError() {
        if (AppHelper.isActivityGone(this.getActivity())) {
            return;
        }
        // Clears the loading flag and posts code 5, which refills the adapter without calling
        // refreshListState and re-attaches currentTask.
        this.loadingInProgress = false;
        this.getActivity().runOnUiThread(new PendingAction(this, 5));
    }

    public abstract MediaListAdapter createAdapter(ArrayList<ScanResultItem> itemList);

    public abstract int getTabPosition();

    public abstract int getScanType();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract String getTitleText();

    /**
     * Must run on the main thread. It toggles the list, the empty view and the bar according to
     * whether adapter.items is empty, then sends the same selection report as updateSelectionUi.
     */
    public final void refreshListState() {

        if (this.adapter.items.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
            this.selectBar.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.selectBar.setVisibility(View.VISIBLE);
            boolean isAllSelected = this.adapter.items.size() == this.adapter.selectedItems.size();
            this.selectAllCheckBox.setChecked(isAllSelected);
        }

        Analytics userTracker = SummaryHolder.summary;
        int scanType = getTabPosition();
        boolean b = !this.adapter.selectedItems.isEmpty();
        int totalItems = this.adapter.items.size();

        userTracker.updateSelection(scanType, totalItems, b);

        // Show the item count on the matching tab of every registered history screen
        int tabPosition = this.getTabPosition();
        int itemCount = this.adapter.items.size();
        // Each non-null observer must be a RecoveryHistoryActivity or the cast throws. Screens
        // without a tab layout, a tab or a custom view at this position are skipped.
        for (Object observer : userTracker.observers) {
            if (observer == null) {
                continue;
            }
            TabLayout tabLayout = ((RecoveryHistoryActivity) observer).tabLayout;
            if (tabLayout == null) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
            if (tab == null) {
                continue;
            }
            View customView = tab.getCustomView();
            if (customView == null) {
                continue;
            }
            ((TextView) customView.findViewById(R.id.tab_count_text))
                    .setText(StringDecoder.decodeText("", "") + itemCount + StringDecoder.decodeText("", ""));
        }
    }
}
