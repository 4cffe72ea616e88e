/*
 * Shows recovered audio files in a list with a mini player docked below it, on top of
 * BaseFileListActivity for scanning, the adapter and search. When the item list changes, the first
 * non-header item with a valid path is bound to the player. showSearchBar hides the player and the
 * adapter footer, and showPlayer brings both back once the search group is gone. filterMode picks
 * a length range that canSelectItem applies to each item; it is kept in the saved instance state
 * and is replaced from sortType by reloadItems before a new scan. The activity joins a shared
 * static listener set in onCreate and leaves it in onDestroy.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdsInitializer;
import app.ads.callbacks.ClickRouter;
import app.analytics.EventLogger;
import app.cleanup.ItemListener;
import app.cleanup.SummaryHolder;
import ads2.AppHelper;
import ads2.Logger2;
import app.selmevio.BaseFileListActivity;
import app.dispatch.DispatchRunnable;
import app.filelist2.ViewTask;
import app.list.ActivityHost;
import app.list.BaseDateAdapter;
import app.list.ScanResultAdapter;
import app.storage.ScanResultItem;
import app.tasks.TaggedHolder;
import app.text.TextDecoder;

import com.android.lib.libbase.zjuibase.SelectableItem;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.display.view.MiniAudioPlayer;

import java.util.ArrayList;
import java.util.HashSet;

public class MediaAudioListViewActivity extends BaseFileListActivity implements ActivityHost, ItemListener {
    public static final int NO_FILTER = 0;
    /**
     * 300,000 ms, the unit that every filter bound in canSelectItem is built from.
     */
    private static final int TIME_BASE = 5 * 60 * 1000; // 5分钟
    public MiniAudioPlayer miniPlayer;
    /**
     * 100 means no filter, and 101 to 104 each select a range in canSelectItem; reloadItems
     * overwrites it from sortType.
     */
    public int filterMode;

    public MediaAudioListViewActivity() {
        TextDecoder.decode("", "");
        // Starts unfiltered, since mode 100 makes canSelectItem return false for every item.
        filterMode = 100;
    }

    @Override
    public final void initViews() {
        super.initViews();
        miniPlayer = (MiniAudioPlayer) findViewById(R.id.player);
        miniPlayer.setOnClickListener(new ClickRouter(3, miniPlayer, this));
        sortLabel = findViewById(R.id.file_menu_label);
        // Posted to the list's message queue, so ViewTask code 4 runs after the current setup pass
        // instead of inside initViews.
        recyclerView.post(new ViewTask(this, 4));
    }

    @Override
    public final void loadData() {
        super.loadData();
        // Logged on every load, tagged with the current file type.
        EventLogger.logTypedAction(this, fileType, 1);
        emptyTitle.setText(R.string.main_no_audio);
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.audio);
    }

    @Override
    public final void onItemsChanged(ArrayList items) {
        // With ads disabled the method does nothing, and the player keeps its current state.
        if (!AdsInitializer.isAdsDisabled()) {
            ScanResultItem firstItem = null;

            // Walks the list in order and stops at the first entry that is non-null, not a header,
            // a ScanResultItem and has a path that passes isPathValid; for [header, item A with an
            // invalid path, item B], B is bound.
            for (Object entry : items) {
                SelectableItem item = (SelectableItem) entry;
                if (item != null && !item.isHeader() && item instanceof ScanResultItem) {
                    ScanResultItem scanItem = (ScanResultItem) item;
                    if (AdsInitializer.isPathValid(scanItem.path)) {
                        firstItem = scanItem;
                        break;
                    }
                }
            }

            if (firstItem != null) {
                showPlayer();
                miniPlayer.bindItem(firstItem, false);
            } else {
                // No usable item: the shared state is reset and the player is hidden.
                AdsInitializer.resetState();
                miniPlayer.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final void onReset() {
        // Skipped once the activity is gone, so no views are touched after teardown.
        if (!AppHelper.isActivityGone(this)) {
            // 8 is the value of View.GONE, applied through the player's own visibility method.
            miniPlayer.setCustomVisibility(8);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final BaseDateAdapter createAdapter() {
        ScanResultAdapter adapter = new ScanResultAdapter(this, this);
        // The footer starts on to match the visible player; showSearchBar turns it off and
        // showPlayer turns it back on.
        adapter.showFooter = true;
        return adapter;
    }

    // true when the item's duration lies outside the selected range
    @Override
    public final boolean canSelectItem(ScanResultItem item) {
        if (filterMode == 100) {
            return false;
        } else {
            Logger2.logEvent(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
            int lower = 0;
            int upper = 0;

            // Bounds in ms, both ends inclusive: 101 is 0–300,000, 102 is 300,000–1,200,000, 103
            // is 1,200,000–3,600,000 (lower × 3), and 104 is 3,600,000 and above. A mode not
            // listed keeps both bounds at 0.
            switch (filterMode) {
                case 103:
                    lower = TIME_BASE * 4;
                    upper = lower * 3;
                    break;
                case 104:
                    lower = TIME_BASE * 12;
                    upper = Integer.MAX_VALUE;
                    break;
                case 101:
                    upper = TIME_BASE;
                    break;
                case 102:
                    lower = TIME_BASE;
                    upper = TIME_BASE * 4;
            }

            // Example: in mode 102, a sizeLimit of 900,000 lies inside the range and gives false,
            // while 1,500,000 is above the upper bound and gives true.
            return item.sizeLimit < lower || item.sizeLimit > upper;
        }
    }

    @Override
    public final void onMoreClick() {
        // Passes filter code 13, the current mode and a TaggedHolder bound to this activity with
        // code 20.
        getPercolator().showFilter(13, filterMode, new TaggedHolder(this, 20), false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that restoreExtraState can read filterMode back under the same key.
        outState.putInt(TextDecoder.decode("", ""), filterMode);
    }

    @Override
    public final void restoreExtraState(Bundle savedState) {
        // Falls back to the current filterMode when the bundle has no such key.
        int mode = savedState.getInt(TextDecoder.decode("", ""), filterMode);
        filterMode = mode;
        // Modes 101 to 104 each show the filtered-empty message with their own argument; any other
        // mode, 100 included, shows the plain no-audio text.
        switch (mode) {
            case 101:
                emptyTitle.setText(this.getString(R.string.audio_empty_filter, new Object[]{TextDecoder.decode("", "")}));
                break;
            case 102:
                emptyTitle.setText(this.getString(R.string.audio_empty_filter, new Object[]{TextDecoder.decode("", "")}));
                break;
            case 103:
                emptyTitle.setText(this.getString(R.string.audio_empty_filter, new Object[]{TextDecoder.decode("", "")}));
                break;
            case 104:
                emptyTitle.setText(this.getString(R.string.audio_empty_filter, new Object[]{TextDecoder.decode("", "")}));
                break;
            default:
                emptyTitle.setText(R.string.main_no_audio);
                break;
        }
    }

    @Override
    public final void onItemSelected(ScanResultItem item) {
        // A null item, or one whose path fails isPathValid, is ignored.
        if (item != null && AdsInitializer.isPathValid(item.path)) {
            // Runs DispatchRunnable code 21 on the UI thread, so this may be called from any
            // thread.
            this.runOnUiThread(new DispatchRunnable(this, 21));
        }

    }

    @Override
    public final void showSearchBar() {
        super.showSearchBar();
        if (adapter instanceof ScanResultAdapter) {
            ScanResultAdapter scanAdapter = (ScanResultAdapter) adapter;
            // The flag is cleared only when it was set, so repeated calls refresh the adapter
            // once.
            if (scanAdapter.showFooter) {
                scanAdapter.showFooter = false;
                adapter.notifyDataSetChanged();
            }
        }
        // The player stays hidden while searching, and hideSearchBar brings it back.
        miniPlayer.setVisibility(View.GONE);
    }

    @Override
    public final void hideSearchBar() {
        super.hideSearchBar();
        if (!AdsInitializer.isAdsDisabled()) {
            showPlayer();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HashSet) SummaryHolder.summary.listeners).add(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((HashSet) SummaryHolder.summary.listeners).remove(this);
    }

    public final void showPlayer() {
        // Does nothing while the search group is visible, so an open search keeps the player
        // hidden.
        if (searchGroup.getVisibility() == View.GONE) {
            if (this.adapter instanceof ScanResultAdapter) {
                ScanResultAdapter a = (ScanResultAdapter) this.adapter;
                // The footer is turned on and the list refreshed only when the footer was off.
                if (!a.showFooter) {
                    a.showFooter = true;
                    this.adapter.notifyDataSetChanged();
                }
            }

            miniPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onItemUpdated(ScanResultItem item) {
        // Ignored after teardown; otherwise the player shows the given item and the list is
        // refreshed.
        if (!AppHelper.isActivityGone(this)) {
            showPlayer();
            miniPlayer.bindItem(item, false);
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Takes the same steps as showPlayer, but the player appears through setVisibilityWithAnimal.
     */
    public final void showPlayerWithAnimation() {
        if (searchGroup.getVisibility() == View.GONE) {
            if (this.adapter instanceof ScanResultAdapter) {
                ScanResultAdapter a = (ScanResultAdapter) this.adapter;
                if (!a.showFooter) {
                    a.showFooter = true;
                    this.adapter.notifyDataSetChanged();
                }
            }

            miniPlayer.setVisibilityWithAnimal(View.VISIBLE);
        }
    }

    public ImageView ivVideoFolderSwipeGrid;
    public ImageView searchBarSwipeIcon;
    public View mSwipeRevealLayout;
    public TextView sortLabel;
    public String sortKey = "audio_filter_mode";
    /**
     * reloadItems copies it into filterMode, so it should hold one of the modes that canSelectItem
     * handles.
     */
    public int sortType;

    /** The filter popup is closed. */
    public final void onSortPopupDismissed() {
        // The icon is cleared only when it has been set.
        if (ivVideoFolderSwipeGrid != null) {
            ivVideoFolderSwipeGrid.setSelected(false);
        }
    }

    /** Lists the audio again under the chosen filter. */
    public final void reloadItems() {
        // The mode is set before startScan so that the new scan uses it.
        filterMode = sortType;
        startScan();
    }
}
