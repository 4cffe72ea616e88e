/*
 * Abstract list screen for one vault type. Subclasses supply the adapter, layout manager, file
 * type and vault type, and this class keeps the list, empty layout, selection bar and select-all
 * box in step with them. initView binds the views, registers with SummaryHolder.summary as a
 * listener, and calls loadItems, which either shows cached items from VaultLoadState or launches a
 * fresh load. Scan and dialog callbacks arrive here and launch small coroutines on the main
 * dispatcher in the lifecycle scope. Those coroutines edit selectedItems and the adapter and then
 * call updateEmptyState.
 */
package app.filelist2;

import melbenex.photosrecovery.allrecovery.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.BaseFragment;

import app.listener.ItemCheckListener;

import app.cleanup.ScanListener;

import app.cleanup.SummaryHolder;

import ads2.AppHelper;

import app.analytics.EventLogger;

import app.work.Analytics;

import app.dialog.FileDeleteDialog;

import app.dialog.ScanProgressDialog;

import app.dialog.ErrorCallback;

import app.dialogs.ConfirmDialog;

import app.tasks.ClickDispatcher;

import app.storage.ScanResultItem;

import app.media.adapter.VaultBaseAdapter;

import app.vault.VaultLoadState;

import app.utils.DebugLog;

import app.preview.BasePreviewActivity;

import text.StringDecoder;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public abstract class VaultFileFragment extends BaseFragment implements ItemCheckListener, ScanListener {
    /**
     * Kind passed to VaultSelectClickListener for the hint text. The empty-state action text uses
     * 1.
     */
    public static final int initialMode = 0;
    /**
     * Released through AppHelper.toolbarHelper in onDestroyView, and also before VaultListLoader
     * opens the delete dialog.
     */
    public ConfirmDialog toolbarHelper;
    /**
     * Delete dialog built by VaultListLoader from a copy of the selection. StopSelectionJob and
     * DelayedVaultToastJob add it again later.
     */
    public FileDeleteDialog pendingDialog;
    public LinearLayout footerLayout;
    public LinearLayout bottomBar;
    /**
     * Set when showPendingMessage runs during a fresh load. updateEmptyState logs the result code
     * once and clears it when the list branch is shown.
     */
    public boolean pendingMessageFlag;
    /**
     * Read from saved state. When it is true, initView calls loadItems(false), which always
     * launches a fresh load. VaultListLoader clears it.
     */
    public boolean restoredFlag;
    public VaultBaseAdapter listAdapter;
    /**
     * Set to true when loadItems launches a fresh load and to false by updateEmptyState. While it
     * is true, showPendingMessage defers its log.
     */
    public boolean listEmptyFlag;
    public TextView actionText;
    public RecyclerView recyclerView;
    public ScanProgressDialog pendingCallback;
    /**
     * Items the list shows. loadItems replaces it with a copy of the cached list, and the removal
     * jobs edit it in place before the adapter is refreshed from it.
     */
    public List selectedItems = new ArrayList();
    /**
     * Set when VaultListLoader opens the delete dialog, and cleared by StopSelectionJob and
     * RefreshAfterActionJob. refreshIfNotLoading does nothing while it is set.
     */
    public boolean loadingFlag;
    public TextView hintText;
    public AppCompatCheckBox selectAllCheckBox;
    public LinearLayout emptyLayout;

    /**
     * Called once in initView, and the result becomes listAdapter.
     */
    public abstract VaultBaseAdapter createVaultAdapter();

    public abstract RecyclerView.LayoutManager createVaultLayoutManager();

    public abstract int getFileType();

    /**
     * Values 1, 2, 3 and 8 pick a cache slot in VaultLoadState in loadItems. Value 1 also swaps
     * the empty-state action text.
     */
    public abstract int getVaultType();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppHelper.toolbarHelper(this.toolbarHelper);
        // Undoes the setListener call made in initView.
        SummaryHolder.summary.removeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a non-null bundle can change restoredFlag, and the current value is kept when the
        // key is absent.
        if (savedInstanceState != null) {
            this.restoredFlag = savedInstanceState.getBoolean(StringDecoder.decode("", ""), this.restoredFlag);
        }
    }

    @Override
    public void bindListeners() {
    }

    /**
     * Each view lookup uses instanceof, so a missing or differently typed view leaves its field
     * null. Every later use of these fields checks for null first.
     */
    @Override
    public void initView() {
        SummaryHolder.summary.setListener(this);
        View findViewById = getView().findViewById(R.id.vault_hint_text);
        this.hintText = findViewById instanceof TextView ? (TextView) findViewById : null;
        if (this.hintText != null) {
            // 8 is View.GONE. The hint stays hidden until updateEmptyState reaches its list
            // branch.
            this.hintText.setVisibility(8);
        }
        TextView textView2 = this.hintText;
        if (textView2 != null) {
            textView2.setOnClickListener(new VaultSelectClickListener(this, initialMode));
        }
        View findViewById2 = getView().findViewById(R.id.vault_footer_layout);
        this.footerLayout = findViewById2 instanceof LinearLayout ? (LinearLayout) findViewById2 : null;
        View findViewById3 = getView().findViewById(R.id.select_all_checkbox);
        this.selectAllCheckBox = findViewById3 instanceof AppCompatCheckBox ? (AppCompatCheckBox) findViewById3 : null;
        View findViewById4 = getView().findViewById(R.id.select_bar);
        this.bottomBar = findViewById4 instanceof LinearLayout ? (LinearLayout) findViewById4 : null;
        LinearLayout linearLayout = this.bottomBar;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new ClickDispatcher(this, 10));
        }
        View findViewById5 = getView().findViewById(R.id.vault_empty_layout);
        this.emptyLayout = findViewById5 instanceof LinearLayout ? (LinearLayout) findViewById5 : null;
        View findViewById6 = getView().findViewById(R.id.vault_empty_action_text);
        this.actionText = findViewById6 instanceof TextView ? (TextView) findViewById6 : null;
        // Only vault type 1 replaces the action text. Other types keep the layout's text.
        if (getVaultType() == 1) {
            TextView textView3 = this.actionText;
            if (textView3 != null) {
                textView3.setText(getString(R.string.vault_action_add_videos));
            }
        }
        TextView textView4 = this.actionText;
        if (textView4 != null) {
            textView4.setOnClickListener(new VaultSelectClickListener(this, 1));
        }
        View findViewById7 = getView().findViewById(R.id.file_list_recycler);
        this.recyclerView = findViewById7 instanceof RecyclerView ? (RecyclerView) findViewById7 : null;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(createVaultLayoutManager());
        }
        this.listAdapter = createVaultAdapter();
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.listAdapter);
        }
        // A restored fragment passes force=false, which always starts a fresh load. Otherwise
        // cached items are used when their stage is done.
        loadItems(true ^ restoredFlag);
    }

    /**
     * Skipped while the delete dialog is pending, so the selection bar stays as it is until
     * loadingFlag clears.
     */
    public final void refreshIfNotLoading() {
        if (!this.loadingFlag) {
            updateSelectionState();
        }
    }

    /**
     * Hook called for every onItemFound event before the type filter. It is empty here.
     */
    public void onItemUpdated2(ScanResultItem item) {
    }

    public final void onItemAdded(ScanResultItem item) {
        // Launched in the lifecycle scope, so the removal is cancelled if the fragment's lifecycle
        // ends before it runs.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RemoveFileJob(this, item, null));
    }

    @Override
    public final void onItemFound(int type, int requestCode, ScanResultItem scanResultItem) {
        onItemUpdated2(scanResultItem);
        // Only type 11, 13 or 14, with a request code equal to this fragment's vault type and a
        // non-null item, causes a removal. For example, type 14 with code 2 reaches only fragments
        // whose vault type is 2.
        if ((type == 14 || type == 11 || type == 13) && requestCode == getVaultType() && scanResultItem != null) {
            DebugLog.log(StringDecoder.decode("", ""), "vault files >>>>> audio delete " + scanResultItem.path);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RemoveVaultItemJob(this, scanResultItem, null));
        }
    }

    @Override
    public final void onItemRemoved(int type, int action) {
        // Same type filter as onItemFound, applied to the action code. An unmatched event returns
        // before any UI work.
        if ((type != 14 && type != 11 && type != 13) || action != getVaultType()) {
            return;
        }
        // Skips the refresh when the host activity is gone, so no view work is started for a dead
        // screen.
        if (AppHelper.isActivityGone(getActivity())) {
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshEmptyStateJob(this, null));
    }

    public final void openItem(ScanResultItem item) {
        // Starts the preview screen for this item, passing this fragment's vault type.
        BasePreviewActivity.launchPreviewActivity(getContext(), getVaultType(), false, item, null, StringDecoder.decode("", ""));
    }

    /**
     * Reports the item count and whether anything is selected. It then hides the selection bar for
     * an empty adapter, or shows the bar and syncs the select-all box.
     */
    public final void updateSelectionState() {
        boolean hasSelection;
        Analytics analytics = SummaryHolder.summary;
        int fileType = getFileType();
        VaultBaseAdapter vaultBaseAdapter = this.listAdapter;
        ArrayList arrayList;
        if (vaultBaseAdapter != null && (arrayList = (ArrayList) vaultBaseAdapter.selectedId) != null && !arrayList.isEmpty()) {
            hasSelection = true;
        } else {
            hasSelection = false;
        }
        VaultBaseAdapter vaultBaseAdapter2 = this.listAdapter;
        analytics.reportState(fileType, vaultBaseAdapter2 != null ? vaultBaseAdapter2.items.size() : 0, hasSelection);
        VaultBaseAdapter vaultBaseAdapter3 = this.listAdapter;
        // Only a non-null, empty adapter hides the bar. With no adapter the count reported is 0,
        // yet the bar is shown.
        if (vaultBaseAdapter3 != null && vaultBaseAdapter3.items.size() == 0) {
            LinearLayout linearLayout = this.bottomBar;
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            return;
        }
        LinearLayout linearLayout2 = this.bottomBar;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(0);
        }
        AppCompatCheckBox appCompatCheckBox = this.selectAllCheckBox;
        if (appCompatCheckBox != null) {
            VaultBaseAdapter vaultBaseAdapter4 = this.listAdapter;
            // Checked only when the adapter reports every item as selected. A null adapter leaves
            // it unchecked.
            appCompatCheckBox.setChecked(vaultBaseAdapter4 != null && vaultBaseAdapter4.isAllSelected());
        }
    }

    /**
     * An adapter with zero items hides the list, bar, hint and footer and shows the empty layout.
     * Any other case, including a null adapter, shows the list, hint and bar. The footer is hidden
     * in both branches.
     */
    public final void updateEmptyState() {
        boolean hasSelection;
        boolean hasAllSelected;
        VaultBaseAdapter vaultBaseAdapter = this.listAdapter;
        if (vaultBaseAdapter != null && vaultBaseAdapter.items.size() == 0) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(8);
            }
            LinearLayout linearLayout = this.emptyLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
            LinearLayout linearLayout2 = this.bottomBar;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
            TextView textView = this.hintText;
            if (textView != null) {
                textView.setVisibility(8);
            }
            LinearLayout linearLayout3 = this.footerLayout;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(8);
            }
            this.listEmptyFlag = false;
        } else {
            TextView textView2 = this.hintText;
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setVisibility(0);
            }
            LinearLayout linearLayout4 = this.emptyLayout;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(8);
            }
            LinearLayout linearLayout5 = this.bottomBar;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(0);
            }
            AppCompatCheckBox appCompatCheckBox = this.selectAllCheckBox;
            if (appCompatCheckBox != null) {
                if (vaultBaseAdapter != null && vaultBaseAdapter.isAllSelected()) {
                    hasAllSelected = true;
                } else {
                    hasAllSelected = false;
                }
                appCompatCheckBox.setChecked(hasAllSelected);
            }
            LinearLayout linearLayout6 = this.footerLayout;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(8);
            }
            this.listEmptyFlag = false;
            // A message deferred by showPendingMessage during loading is logged once, here, the
            // first time the list branch runs afterwards.
            if (this.pendingMessageFlag) {
                this.pendingMessageFlag = false;
                EventLogger.logResultCode(getVaultType(), getContext());
            }
        }
        // Both return paths report the same item count. hasSelection is true only for a non-null,
        // non-empty selection list. For example, 5 items with 2 selected reports (fileType, 5,
        // true).
        Analytics analytics = SummaryHolder.summary;
        int fileType = getFileType();
        if (vaultBaseAdapter != null) {
            ArrayList arrayList = (ArrayList) vaultBaseAdapter.selectedId;
            if (arrayList != null && !arrayList.isEmpty()) {
                hasSelection = true;
                analytics.reportState(fileType, vaultBaseAdapter != null ? vaultBaseAdapter.items.size() : 0, hasSelection);
                return;
            }
        }
        hasSelection = false;
        analytics.reportState(fileType, vaultBaseAdapter != null ? vaultBaseAdapter.items.size() : 0, hasSelection);
    }

    /**
     * Select-all replaces the adapter's selection with every item, and clearing empties it. The
     * list is cleared first so that no item is added twice.
     */
    public final void updateSelection(boolean selectAll) {
        VaultBaseAdapter vaultBaseAdapter = this.listAdapter;
        if (vaultBaseAdapter == null) {
            return;
        }
        if (vaultBaseAdapter != null) {
            ArrayList arrayList = (ArrayList) vaultBaseAdapter.selectedId;
            if (selectAll) {
                arrayList.clear();
                arrayList.addAll(vaultBaseAdapter.items);
            } else {
                arrayList.clear();
            }
            // Redraws every row, since the check state of any row may have changed.
            vaultBaseAdapter.notifyDataSetChanged();
        }
        // Brings the bar and the select-all box in line with the new selection.
        updateSelectionState();
    }

    /**
     * Ends the busy state through StopSelectionJob, unless the activity is gone.
     */
    @Override
    public final void onDismiss() {
        if (AppHelper.isActivityGone(getActivity())) {
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new StopSelectionJob(this, null));
    }

    /**
     * Logs an event and then refreshes through RefreshAfterActionJob. The action value is not
     * read.
     */
    @Override
    public final void onItemCount(int action) {
        if (AppHelper.isActivityGone(getActivity())) {
            return;
        }
        EventLogger.logKeyed(getContext(), StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshAfterActionJob(this, null));
    }

    /**
     * Shows the failure toast through DelayedVaultToastJob, skipped when the activity is gone.
     */
    public final void onError() {
        if (AppHelper.isActivityGone(getActivity())) {
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DelayedVaultToastJob(this, null));
    }

    /**
     * Chooses between cached and fresh items for this vault type. It reads the stage-done flag and
     * copies the cached list for types 1, 2, 3 or 8, cancels a still-active load job for the type,
     * and resets that stage flag. With force true and the flag set, the copy is shown at once.
     * Otherwise EventsManager is launched. For example, vault type 2 with force true and
     * stage2Done true shows a copy of pendingVaults.
     */
    public final void loadItems(boolean force) {
        ArrayList arrayList;
        boolean z;
        int vaultType = getVaultType();
        if (vaultType != 1) {
            if (vaultType != 2) {
                if (vaultType != 3) {
                    // Any type other than 1, 2, 3 or 8 counts as not done, so it always takes the
                    // fresh-load path with an empty list.
                    z = vaultType == 8 && VaultLoadState.stage8Done;
                } else {
                    z = VaultLoadState.stage3Done;
                }
            } else {
                z = VaultLoadState.stage2Done;
            }
        } else {
            z = VaultLoadState.stage1Done;
        }
        int vaultType2 = getVaultType();
        if (vaultType2 != 1) {
            if (vaultType2 != 2) {
                if (vaultType2 != 3) {
                    if (vaultType2 != 8) {
                        // The ArrayList copies mean later edits to selectedItems leave the cached
                        // lists in VaultLoadState unchanged.
                        arrayList = new ArrayList();
                    } else {
                        arrayList = new ArrayList(VaultLoadState.pendingTokens);
                    }
                } else {
                    arrayList = new ArrayList(VaultLoadState.pendingCerts);
                }
            } else {
                arrayList = new ArrayList(VaultLoadState.pendingVaults);
            }
        } else {
            arrayList = new ArrayList(VaultLoadState.pendingKeys);
        }
        // Cancel a load that is still running for this vault type
        LinkedHashMap linkedHashMap = VaultLoadState.stageStates;
        // Looked up with the vault type as the key. A missing entry gives null, and nothing is
        // cancelled.
        Job stageJob = (Job) linkedHashMap.get(vaultType2);
        if (stageJob != null && stageJob.isActive()) {
            Job stageJob2 = (Job) linkedHashMap.get(vaultType2);
            if (stageJob2 != null) {
                stageJob2.cancel(null);
            }
        }
        // The stage flag is reset on both paths, so a later call sees false unless something sets
        // the flag again.
        if (vaultType2 != 1) {
            if (vaultType2 != 2) {
                if (vaultType2 != 3) {
                    if (vaultType2 == 8) {
                        VaultLoadState.stage8Done = false;
                    }
                } else {
                    VaultLoadState.stage3Done = false;
                }
            } else {
                VaultLoadState.stage2Done = false;
            }
        } else {
            VaultLoadState.stage1Done = false;
        }
        // A fresh load runs when force is false or the cached stage is not done. listEmptyFlag
        // marks the load as in progress until updateEmptyState clears it.
        if (!force || !z) {
            this.listEmptyFlag = true;
            EventsManager eventsManager = new EventsManager(this, null);
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            // ErrorCallback is combined with the main dispatcher into the context of the launched
            // coroutine.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), mainDispatcher.plus(new ErrorCallback(this)), CoroutineStart.DEFAULT, eventsManager);
            return;
        }
        // Cached path: the copy becomes selectedItems, the adapter shows it, the empty state is
        // recomputed, and subclasses get onItemsLoaded.
        this.selectedItems = arrayList;
        VaultBaseAdapter vaultBaseAdapter = this.listAdapter;
        if (vaultBaseAdapter != null) {
            vaultBaseAdapter.replaceItems(arrayList);
        }
        updateEmptyState();
        onItemsLoaded(this.selectedItems);
    }

    public void onItemsLoaded(List items) {
    }

    public void onListReady() {
    }

    /**
     * While a fresh load is in progress, the message is deferred to updateEmptyState. Otherwise it
     * is logged now, and only when the adapter has at least one item.
     */
    public final void showPendingMessage() {
        if (this.listEmptyFlag) {
            this.pendingMessageFlag = true;
            return;
        }
        VaultBaseAdapter vaultBaseAdapter = this.listAdapter;
        if ((vaultBaseAdapter != null ? vaultBaseAdapter.items.size() : 0) > 0) {
            EventLogger.logResultCode(getVaultType(), getContext());
        }
    }
}
