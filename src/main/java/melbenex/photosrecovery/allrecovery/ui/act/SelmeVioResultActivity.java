/*
 * Shows the junk categories kept in the static selectedCategories list and lets the user clean the
 * chosen ones. initViews wires the list, the buttons and the adapter, and loadData posts a
 * SelmeVioResultTask to the main-looper handler. loadCategories copies the categories into the
 * adapter, then updateTotalSize sums the groups and updateCleanButton decides whether Clean can be
 * pressed. onCleanFinished keeps its numbers in fields and posts another task to the same handler.
 * onDestroy empties that handler, so no posted task runs once the screen is gone.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.model.BaseStorageActivity;
import ads2.AppHelper;
import app.analytics.EventLogger;
import app.clean2.JunkSelection;
import app.cleaner.GroupList;
import app.delegate.MultiDelegate;
import app.junk.ui.JunkAdapter;
import app.selmevio.SelmeVioResultClickListener;
import app.selmevio.SelmeVioResultTask;
import app.junk.ui.SectionList;
import clean.CleanCallback;
import melbenex.photosrecovery.allrecovery.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The junk found by the deep clean scan, by category; the selected junk is cleaned and the
 * finish page follows.
 */
public class SelmeVioResultActivity extends BaseStorageActivity implements CleanCallback {
    // the categories of the last scan, set by the scan
    public static List selectedCategories = new ArrayList();
    public static final String tagKey = AppHelper.decodeText("", "");

    /**
     * Bound to the main looper, so every task posted here runs on the UI thread, whatever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Object> cleanedIds = new ArrayList<>();
    public JunkAdapter adapter;
    public RecyclerView recyclerView;
    public TextView cleanButton;
    public TextView totalSizeView;
    public android.app.Dialog cleanTask;
    public Object cleanTaskHolder;
    public long totalSize;
    public long elapsedTime;
    public long delayTime;
    public int resultMode;
    public boolean hasItems;
    public boolean restored2;
    public boolean cleaningStarted;
    public boolean paused5;
    public boolean resumePending;

    // drops the cleaned selection from the last scan's categories
    public static void removeSelectedItems() {
        // removeAll drops every element equal to any selected item, duplicates included. The list
        // is static, so any instance that reads it sees the change.
        selectedCategories.removeAll(JunkSelection.selectedItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selme_vio_result;
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        cleanButton = findViewById(R.id.cleanButton);
        totalSizeView = findViewById(R.id.tvTotalSize);
        findViewById(R.id.ivBack).setOnClickListener(new SelmeVioResultClickListener(this, 0));
        cleanButton.setOnClickListener(new SelmeVioResultClickListener(this, 1));
        findViewById(R.id.ivWhiteList).setOnClickListener(v -> startActivity(new Intent(this, WhiteListActivity.class)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkAdapter();
        adapter.setResultListener(new MultiDelegate(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        handler.post(new SelmeVioResultTask(this, 2));
    }

    public void loadCategories(boolean refresh) {
        // The adapter gets a fresh copy, so later edits to the static list, such as
        // removeSelectedItems, do not change the list passed here. An empty list makes hasItems
        // false, which keeps Clean disabled.
        adapter.sections = new SectionList(new ArrayList(selectedCategories));
        hasItems = !selectedCategories.isEmpty();
        adapter.notifyDataSetChanged();
        updateTotalSize();
    }

    // the size of the chosen entries; the Clean button follows it
    public void updateTotalSize() {
        totalSize = 0L;
        // Adds up totalSize over each group in the sections' target list. For groups of 120 MB and
        // 30 MB the total is 150 MB; with no groups it stays 0.
        for (GroupList group : adapter.sections.target) {
            totalSize += group.totalSize;
        }
        totalSizeView.setText(ads2.AppHelper.formatFileSize(totalSize));
        updateCleanButton();
    }

    public void updateCleanButton() {
        // All three must hold. With items listed, a total of 150 MB and no clean begun, the button
        // is enabled; a zero total or cleaningStarted being set turns it off.
        cleanButton.setEnabled(hasItems && totalSize > 0 && !cleaningStarted);
    }

    // the clean dialog's end: the count and size go on to the finish page
    @Override
    public void onCleanFinished(int itemCount, long totalSize) {
        resultMode = itemCount;
        elapsedTime = totalSize;
        // Posted rather than run here, so the follow-up step happens on the UI thread after the
        // fields above are set.
        handler.post(new SelmeVioResultTask(this, 0));
    }

    public void sendCleanEvents() {
        EventLogger.logIndexedText(this, 5, EventLogger.eventSuffixFor(5) + AppHelper.decodeText("", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        paused5 = false;
        // The flag is cleared before posting, so a deferred task is posted only once even if
        // onResume runs again.
        if (resumePending) {
            resumePending = false;
            handler.post(new SelmeVioResultTask(this, 0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused5 = true;
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, so queued tasks never touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
