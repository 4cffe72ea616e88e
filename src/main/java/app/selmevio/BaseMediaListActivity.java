/*
 * Provides the shared screen for a cleaner result list: a date-grouped grid whose column count
 * doubles as its zoom level, with time and size filters, select all and delete. initViews binds
 * the views and gives each button an ActionClickListener of its own kind; loadData then builds the
 * grid, adapter and scroll listener and posts the first load. Filtering copies items into
 * filteredItems and signals the message handler. A reload requested during scrolling waits in
 * pendingReload until the list comes to rest, and handlers and scan tasks are released on destroy.
 */
package app.selmevio;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.model.BaseStorageActivity;
import app.contacts.MediaScanTask;
import app.dialog.MessageHandler;
import app.dialogs.PanelDialog;
import app.dialogs.ScanProgressDialog;
import app.media.adapter.FileListAdapter;
import app.storage.ScanResultItem;
import app.webmessage.TaggedHolder;
import com.android.lib.libbase.zjview.CustomRoundImageView;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;
import ads2.AppHelper;

import java.util.ArrayList;

/**
 * Result list of a cleaner scan (big videos, screenshots): a grid by date with time and size
 * filters, zoom, select all and delete.
 */
public abstract class BaseMediaListActivity extends BaseStorageActivity {
    public ArrayList<ScanResultItem> items = new ArrayList<>();
    public final ArrayList<ScanResultItem> filteredItems = new ArrayList<>();
    /**
     * Takes the page's display messages; filterItems sends it 11 once the filtered list is ready.
     */
    public final MessageHandler handler = new MessageHandler(this, 5);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public FileListAdapter adapter;
    public RecyclerView recyclerView;
    public ViewGroup topLayout;
    public FilePercolator percolator;
    public PanelDialog sortDialog;
    public ScanProgressDialog dialogHolder;
    public Object glideRequest;
    public MediaScanTask taskOne;
    public MediaScanTask taskTwo;
    public CustomRoundImageView thumbnailView;
    public ImageView thumbIcon;
    public ImageView selectIcon;
    public ImageView sortIcon;
    public TextView cleanTextView;
    public TextView deleteButton;
    public int pageSize = 40;
    public int timeFilter;
    public int sizeFilter = 1;
    /**
     * Starts at 3 columns; applyColumns keeps zoomLevel and columnCount equal.
     */
    public int zoomLevel = 3;
    public int columnCount = 3;
    public long startTime;
    public long endTime;
    public long lastUpdate;
    public boolean showHint;
    public boolean processing;
    public boolean loadFinished;
    public boolean deselectPending;
    public boolean paused2;
    public boolean pendingRefresh;
    /**
     * True while the list scrolls; a reload asked for then waits in pendingReload.
     */
    public boolean isBusy;
    public boolean pendingReload;

    public abstract int getMediaType();

    public abstract int getSortType();

    // true when the current size filter leaves the item out
    public boolean isFilteredOut(ScanResultItem item) {
        // By default no item is left out.
        return false;
    }

    /**
     * Clears the list and posts a fresh load (action 3) on the main thread; pendingReload is reset
     * first so the scroll listener does not trigger it again.
     */
    public static void reload(BaseMediaListActivity activity) {
        activity.pendingReload = false;
        activity.items.clear();
        activity.mainHandler.post(new ActionRunnable(activity, 3));
    }

    /**
     * Hands the count of selected items and the media type to the finish page, then closes this
     * one.
     */
    public static void openResultAndFinish(BaseMediaListActivity activity) {
        Intent intent = new Intent(activity, MediaDeleteFinishActivity.class);
        intent.putExtra(AppHelper.decodeText("", ""), activity.adapter.getSelectedItems().size());
        intent.putExtra(AppHelper.decodeText("", ""), activity.getMediaType());
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Keeps zoom, grid span and adapter view mode in step, then redraws all rows for the new
     * layout; the span changes only when a grid layout manager is in place.
     */
    public static void applyColumns(BaseMediaListActivity activity, int columns) {
        activity.zoomLevel = columns;
        activity.columnCount = columns;
        RecyclerView.LayoutManager manager = activity.recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanCount(columns);
        }
        activity.adapter.viewMode = columns;
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_media_list;
    }

    @Override
    public void initViews() {
        // Each button gets an ActionClickListener with its own kind, 0 to 6, which decides what a
        // click does.
        findViewById(R.id.ivBack).setOnClickListener(new ActionClickListener(this, 0));
        recyclerView = findViewById(R.id.recyclerView);
        topLayout = findViewById(R.id.topLayout);
        percolator = findViewById(R.id.percolator);
        thumbnailView = findViewById(R.id.thumbnailView);
        thumbIcon = findViewById(R.id.thumbIcon);
        selectIcon = findViewById(R.id.selectIcon);
        sortIcon = findViewById(R.id.sortIcon);
        cleanTextView = findViewById(R.id.cleanTextView);
        deleteButton = findViewById(R.id.deleteButton);
        sortDialog = new PanelDialog(this, 2);
        sortIcon.setOnClickListener(new ActionClickListener(this, 1));
        cleanTextView.setOnClickListener(new ActionClickListener(this, 2));
        thumbIcon.setOnClickListener(new ActionClickListener(this, 3));
        thumbnailView.setOnClickListener(new ActionClickListener(this, 4));
        selectIcon.setOnClickListener(new ActionClickListener(this, 5));
        deleteButton.setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public void loadData() {
        // Grid and adapter both take zoomLevel, so they start with the same column count.
        GridLayoutManager manager = new GridLayoutManager(this, zoomLevel);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(this, 0));
        recyclerView.setLayoutManager(manager);
        adapter = new FileListAdapter(this, zoomLevel, getMediaType(), new TaggedHolder(this, 0));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // Any state but idle counts as busy, so a drag or a fling both hold reloads back.
                isBusy = state != RecyclerView.SCROLL_STATE_IDLE;
                // Once scrolling stops, a reload held back while busy runs now.
                if (!isBusy && pendingReload) {
                    reload(BaseMediaListActivity.this);
                }
            }
        });
        lastUpdate = System.currentTimeMillis();
        // The first load is posted rather than run, so it runs after this setup has finished.
        mainHandler.post(new ActionRunnable(this, 3));
    }

    public void loadData2() {
        resetThumbnail();
        filterItems();
    }

    // keeps the items the time and size filters let through, then shows them
    public void filterItems() {
        filteredItems.clear();
        for (ScanResultItem item : items) {
            if (item == null || isFilteredOut(item)) {
                continue;
            }
            // A bound of 0 means no bound; with startTime 0 and endTime 1000, only items modified
            // after 1000 are dropped.
            if (startTime > 0 && item.modifiedTime < startTime) {
                continue;
            }
            if (endTime > 0 && item.modifiedTime > endTime) {
                continue;
            }
            filteredItems.add(item);
        }
        handler.sendEmptyMessage(11);
    }

    public void resetThumbnail() {
        thumbIcon.setSelected(false);
        selectIcon.setSelected(false);
        sortIcon.setSelected(false);
    }

    // a path the app may not write yet: ask for the folder first
    public void searchWithText(String path) {
        requestStoragePermission(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused2 = false;
        // A result page held back while paused opens on resume, at most once because the flag is
        // cleared first.
        if (pendingRefresh) {
            pendingRefresh = false;
            openResultAndFinish(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused2 = true;
    }

    @Override
    public void onDestroy() {
        // Pending messages and posts are dropped first so none of them runs against the destroyed
        // page.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        // Either scan task may never have been created, so each is released only if present.
        if (taskOne != null) {
            taskOne.release();
        }
        if (taskTwo != null) {
            taskTwo.release();
        }
        super.onDestroy();
    }
}
