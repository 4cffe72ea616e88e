/*
 * Shows recovered media files in a sticky-header list with size and date filters, selection
 * buttons, a promo banner and a keyed banner ad. loadResults runs at most once per instance,
 * guarded by loadStarted: it disables the controls and hands a RecoveryLoadTask to a single-thread
 * executor. showResults and showEmptyState switch the layout between a filled list and an empty
 * state. Filter values survive recreation through the saved Bundle, while selected file names are
 * kept in the static Initializer.selectedIds. bindListeners registers three listeners, and
 * onDestroyView removes each of them, destroys the ad, dismisses the dialogs and clears
 * ItemCountStore.
 */
package app.recovery.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.lib.libbase.zjuibase.SelectableItem;
import com.android.lib.libbase.zjview.CustomRoundImageView;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaEmptyView;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;

import app.analytics.EventLogger;
import app.analytics.FeatureGate;
import ads.KeyedBannerAd;
import ads.model.Initializer;
import app.ui.BaseFragment;
import app.chatstore.DeleteMediaBean;
import app.chatstore.DownloadFile;
import app.cleanup.ContentListener;
import app.cleanup.SummaryHolder;
import ads2.AppHelper;
import app.selmevio.ModuleInitializer;
import app.dialog.ExportDialog;
import app.dialog.MessageDialog;
import app.dialog.ProgressDialog;
import app.filelist.FileItem;
import app.list.MainListAdapter;
import app.platform2.LocaleUtils;
import app.media.MediaEventSender;
import app.media.SelectionListener;
import app.scan.ScanListener;
import app.scan2.ItemCountStore;
import app.state.StateRegistry;
import app.task.BackgroundTask;
import app.ui.AppContextHolder;
import app.ui.SelectableAdapter;
import ads2.ExecutorShutdown;
import app.widget.StickyHeaderDecoration;
import app.widget.StickyHeaderTouchListener;
import app.work.DispatchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fragment listing recovery results with filtering and selection.
 */
public class RecoveryResultFragment extends BaseFragment
        implements SelectionListener, ScanListener, ContentListener, MediaEventSender.Listener {

    /**
     * One key shared by loadAd, showAd and onDestroyView, so all three act on the same
     * KeyedBannerAd.
     */
    public static final String AD_KEY = AppHelper.decode("", "");

    // UI components
    public ImageView nextButton;
    public ImageView previousButton;
    public TextView selectAllText;
    public View contentContainer;
    public ConstraintLayout promoContainer;
    public CustomRoundImageView thumbnailView;
    public CommonWaEmptyView emptyView;
    public LinearLayout adContainer;
    public LottieAnimationView loadingAnimation;
    public TextView sizeText;
    public TextView countText;
    public FilePercolator percolator;
    public RecyclerView resultsList;

    // Background tasks
    public final BackgroundTask reloadTask = new BackgroundTask(this, 18);

    // Dialogs
    public MessageDialog loadingTask;
    /**
     * This dialog and the two next to it are dismissed in onDestroyView so none outlives the view.
     */
    public ProgressDialog scanTask;
    public ExportDialog deleteTask;

    // Data and state
    public final ArrayList items = new ArrayList<>();
    public SimpleDateFormat dateFormat;
    public MainListAdapter resultsAdapter;
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * Holds at most 100 added files. offer drops a file when the queue is full instead of blocking
     * the caller.
     */
    public final ArrayBlockingQueue pendingQueue = new ArrayBlockingQueue<>(100);
    public long filterMinSize;
    public long filterMaxSize;
    public long filterStartTime;
    public long filterEndTime;
    /**
     * 200 is the unfiltered size mode; showEmptyState treats 200 together with category -1 as "no
     * filter applied".
     */
    public int filterMode = 200;
    /**
     * -1 accepts every file type in onFileAdded; any other value accepts only files of that type.
     */
    public int selectedCategory = -1;
    public boolean allSelected;
    public boolean hasAnySelected;
    public boolean resumed;
    /**
     * Once set, later calls to loadResults return at once, so overlapping triggers start only one
     * load.
     */
    public boolean loadStarted;
    public boolean restoredFromState = false;
    public final Handler uiHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A recreated fragment does not load from onFragmentVisible; onViewStateRestored starts
        // its load instead.
        restoredFromState = (savedInstanceState != null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Removes queued loadResults and reloadTask posts so they cannot touch views that are
        // being torn down.
        uiHandler.removeCallbacksAndMessages(null);

        SummaryHolder.INSTANCE.contentListeners.remove(this);
        StateRegistry.INSTANCE.removeListener(this);
        MediaEventSender.INSTANCE.listeners.remove(this);
        KeyedBannerAd.forKey(AD_KEY).destroy(getContext());

        AppHelper.dismissSafely(loadingTask);
        AppHelper.dismissSafely(scanTask);
        AppHelper.dismissSafely(deleteTask);

        // The counts are cleared under the store's shared lock, so other code locking on LOCK
        // never sees them mid-clear.
        synchronized (ItemCountStore.LOCK) {
            ItemCountStore.COUNTS.clear();
        }

        ExecutorShutdown.shutdownIfNoActivity(this, workExecutor);

        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The six filter values are written under keys that onViewStateRestored reads back in the
        // same order; each put and its matching get must use the same key.
        outState.putInt(AppHelper.decode("", ""), filterMode);
        outState.putLong(AppHelper.decode("", ""), filterMinSize);
        outState.putLong(AppHelper.decode("", ""), filterMaxSize);
        outState.putLong(AppHelper.decode("", ""), filterStartTime);
        outState.putLong(AppHelper.decode("", ""), filterEndTime);
        outState.putInt(AppHelper.decode("", ""), selectedCategory);

        SelectableAdapter adapter = resultsAdapter;
        ArrayList selectedIds = new ArrayList<>();
        // Only selected, non-header DeleteMediaBean rows count. For example, a header, two
        // selected beans and one unselected bean give two file names.
        for (SelectableItem item : (ArrayList<SelectableItem>) adapter.items) {
            if (item != null && !item.isHeader() && item.isSelect() && item instanceof DeleteMediaBean) {
                selectedIds.add(((DeleteMediaBean) item).entity.fileName);
            }
        }
        // Selected names go to a static field rather than the Bundle, replacing any list stored
        // earlier.
        Initializer.selectedIds = selectedIds;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // On first creation the Bundle is null and the filters keep their defaults: 200, -1 and
        // zero times.
        if (savedInstanceState != null) {
            filterMode = savedInstanceState.getInt(AppHelper.decode("", ""));
            filterMinSize = savedInstanceState.getLong(AppHelper.decode("", ""));
            filterMaxSize = savedInstanceState.getLong(AppHelper.decode("", ""));
            filterStartTime = savedInstanceState.getLong(AppHelper.decode("", ""));
            filterEndTime = savedInstanceState.getLong(AppHelper.decode("", ""));
            selectedCategory = savedInstanceState.getInt(AppHelper.decode("", ""));
        }

        // Pass the saved range to the percolator
        percolator.startTime = filterStartTime;
        percolator.endTime = filterEndTime;

        // Update UI with current filters
        FileItem sizeItem = AppHelper.getDefaultItem(getContext(), 10, filterMode);
        FileItem dateItem = AppHelper.getDefaultItem(getContext(), 16, selectedCategory);

        // A null item leaves the label's current text unchanged.
        if (sizeItem != null) {
            TextView sizeTextView = sizeText;
            String sizeTitle = sizeItem.getTitle();
            sizeTextView.setText(sizeTitle);
        }
        if (dateItem != null) {
            TextView countTextView = countText;
            String dateTitle = dateItem.label;
            countTextView.setText(dateTitle);
        }

        // onViewStateRestored also runs with a null Bundle, so this starts the first load. The
        // onResume that follows reaches loadResults and returns because loadStarted is already
        // set.
        loadResults();
    }

    public final void loadAd() {
        String adKey = AD_KEY;
        // The callback is set before the ad is shown, so it is in place for that show, which is
        // skipped when the fragment is detached.
        KeyedBannerAd.forKey(adKey).setCallback(new ModuleInitializer(10));
        if (getActivity() != null) {
            KeyedBannerAd.forKey(adKey).showFragmentAd(getActivity(), adContainer);
        }
    }

    public final void showAd() {
        // Unlike loadAd, this passes getActivity() without a null check.
        KeyedBannerAd.forKey(AD_KEY).showAd(getActivity(), adContainer);
    }

    @Override
    public final void initView() {
        promoContainer = (ConstraintLayout) this.getView().findViewById(R.id.promo_container);
        TextView promoText = (TextView) this.getView().findViewById(R.id.tv_recovery_history);
        // The extra-recovery string is substituted into the placeholder of the unlock-history
        // text.
        Object[] formatArgs = {getString(R.string.recovery_extra)};
        promoText.setText(getResources().getString(R.string.unlock_recovery_history, formatArgs));

        adContainer = (LinearLayout) this.getView().findViewById(R.id.ad_container);
        thumbnailView = (CustomRoundImageView) this.getView().findViewById(R.id.recovery_thumbnail);

        // Each FragmentClickHandler type, from 0 to 5, selects a different action on this fragment
        // for the control it is attached to.
        promoContainer.setOnClickListener(new FragmentClickHandler(this, 0));

        contentContainer = this.getView().findViewById(R.id.content_container);
        emptyView = (CommonWaEmptyView) this.getView().findViewById(R.id.empty_view);
        selectAllText = (TextView) this.getView().findViewById(R.id.select_all);
        previousButton = (ImageView) this.getView().findViewById(R.id.btn_previous);
        nextButton = (ImageView) this.getView().findViewById(R.id.btn_next);
        loadingAnimation = (LottieAnimationView) this.getView().findViewById(R.id.loading_animation);
        sizeText = (TextView) this.getView().findViewById(R.id.size);
        countText = (TextView) this.getView().findViewById(R.id.count);
        percolator = (FilePercolator) this.getView().findViewById(R.id.percolator);

        // Both buttons stay disabled until showResults finds something selected.
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);

        selectAllText.setSelected(allSelected);

        updateThumbnailSize();

        // Dates are formatted with the pattern resource and the app's chosen locale, not the
        // device default.
        String dateFormatPattern = getString(R.string.waht_date_format_1);
        Locale locale = LocaleUtils.getLocale(getContext());
        dateFormat = new SimpleDateFormat(dateFormatPattern, locale);

        resultsList = (RecyclerView) this.getView().findViewById(R.id.list);
        // Tells the RecyclerView that adapter changes do not alter its own size, so updates do not
        // re-measure it.
        resultsList.setHasFixedSize(true);
        resultsList.setLayoutManager(new LinearLayoutManager(getContext()));

        androidx.fragment.app.FragmentActivity fragmentActivity = getActivity();
        MultiTypeHolder hostHolder = new MultiTypeHolder(this, 0);
        MainListAdapter adapter = new MainListAdapter();
        adapter.dateFormat = AppContextHolder.getAppString(R.string.media_type_pdf);
        adapter.positionBounds = new HashMap<>();
        adapter.fragment = fragmentActivity;
        adapter.host = hostHolder;
        resultsAdapter = adapter;

        // List events come back to this fragment through DispatchListener type 28.
        adapter.listener = new DispatchListener(this, 28);

        previousButton.setOnClickListener(new FragmentClickHandler(this, 1));
        nextButton.setOnClickListener(new FragmentClickHandler(this, 2));
        selectAllText.setOnClickListener(new GuideClickListener(this, 2));
        loadingAnimation.setOnClickListener(new FragmentClickHandler(this, 3));
        sizeText.setOnClickListener(new FragmentClickHandler(this, 4));
        countText.setOnClickListener(new FragmentClickHandler(this, 5));

        RecyclerView resultsListView = resultsList;
        MainListAdapter resultsAdapter = this.resultsAdapter;
        FragmentSuccessCallback callback = new FragmentSuccessCallback(this);
        // The decoration reads header rows from the adapter. The touch listener shares that
        // decoration, so taps on the drawn sticky header reach FragmentSuccessCallback.
        StickyHeaderDecoration decoration = new StickyHeaderDecoration();
        decoration.adapter = resultsAdapter;
        StickyHeaderTouchListener touchListener = new StickyHeaderTouchListener(decoration, callback);
        resultsListView.addOnItemTouchListener(touchListener);
        resultsListView.addItemDecoration(decoration);

        // The adapter is attached last, after the decoration and touch listener that depend on it
        // are in place.
        resultsList.setAdapter(this.resultsAdapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_recovery_result;
    }

    @Override
    public final void bindListeners() {
        // Each registration here is paired with a removal in onDestroyView.
        StateRegistry.INSTANCE.addListener(this);
        SummaryHolder.INSTANCE.contentListeners.add(this);
        MediaEventSender.INSTANCE.listeners.add(this);
    }

    // a media file kept while the tab is open: queued, then added under its day's header
    // (an empty tab loads again, to show its rows and controls)
    @Override
    public final void onFileAdded(DownloadFile file) {
        // When a category is selected, a file of another type is ignored. For example, with
        // category 2, a file of type 3 returns here.
        if (selectedCategory != -1 && selectedCategory != file.fileType) return;
        if (resultsAdapter.items.isEmpty()) {
            uiHandler.post(this::loadResults);
            return;
        }
        DeleteMediaBean bean = new DeleteMediaBean();
        bean.entity = file;
        bean.itemType = file.fileType;
        bean.fileName = file.fileName;
        bean.date = file.fileDownloadTime;
        // The bean copies the file's type, name and download time, which it needs in order to be
        // placed in the list.
        pendingQueue.offer(bean);
        // reloadTask runs on the main thread after this call returns.
        uiHandler.post(reloadTask);
    }

    public final void updateAdVisibility() {
        // The state registry is refreshed only when the recovery-history feature is on.
        if (FeatureGate.isRecoveryHistoryEnabled(getContext())) {
            StateRegistry.INSTANCE.refresh();
        }

        // 8 is View.GONE and 0 is View.VISIBLE: the promo is hidden once the permission is
        // granted.
        if (AppHelper.hasGrantedPermission(getContext())) {
            promoContainer.setVisibility(8);
        } else {
            promoContainer.setVisibility(0);
            // The promo-shown event is logged only when ads may be shown.
            if (AppHelper.canShowAds()) {
                Context context = getContext();
                String key = AppHelper.decode("", "");
                EventLogger.logDefault(context, key, key);
            }
        }
    }

    // the media tab is shown: it loads (again, back from a page), its keep-running entry follows the grant
    @Override
    public final void onResume() {
        super.onResume();
        onFragmentVisible();
    }

    public final void onFragmentVisible() {
        // Marked as resumed before the ad and promo update and any load run.
        resumed = true;
        updateAdVisibility();
        if (!restoredFromState) {
            loadResults();
        }
    }

    public final void loadResults() {
        if (loadStarted) return;
        loadStarted = true;

        // Filters and selection controls are disabled before the task starts, so they cannot
        // change during a load.
        disableControls();

        // Runs on the fragment's single worker thread, not on the UI thread.
        RecoveryLoadTask task = new RecoveryLoadTask(this, 0);
        workExecutor.execute(task);
    }

    public final void updateThumbnailSize() {
        if (getContext() != null) {
            // A 32dp radius is applied to both corners' x and y; this is skipped when the fragment
            // is detached.
            float size = getContext().getResources().getDimension(R.dimen.dimen_32dp);
            thumbnailView.setCornerRadius(size, size);
        }
    }

    public final void showResults() {
        sizeText.setVisibility(View.VISIBLE);
        countText.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // With results, the content area is 224dp tall; the unfiltered empty state shrinks it to
        // 128dp.
        params.height = (int) AppContextHolder.getAppContext().getResources()
                .getDimension(R.dimen.dimen_224dp);
        contentContainer.setLayoutParams(params);

        previousButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        selectAllText.setVisibility(View.VISIBLE);

        // Previous and next are enabled only when all rows or at least one row is selected.
        if (allSelected || hasAnySelected) {
            previousButton.setEnabled(true);
            nextButton.setEnabled(true);
        } else {
            previousButton.setEnabled(false);
            nextButton.setEnabled(false);
        }

        selectAllText.setEnabled(true);
        sizeText.setEnabled(true);
        countText.setEnabled(true);
        emptyView.hide();
        resultsList.setVisibility(View.VISIBLE);
    }

    public final void showEmptyState() {
        // With no filter, there is nothing to show, so the filter labels are hidden and the box
        // shrinks. With a filter active, the labels stay visible at full height so the filter can
        // be changed.
        if (filterMode == 200 && selectedCategory == -1) {
            sizeText.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);

            ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
            params.height = (int) AppContextHolder.getAppContext().getResources()
                    .getDimension(R.dimen.dimen_128dp);
            contentContainer.setLayoutParams(params);

            emptyView.setContent(R.drawable.icon_recovery_empty,
                    AppContextHolder.getAppContext().getString(R.string.no_files_recovered));
        } else {
            emptyView.setContent(R.drawable.icon_recovery_empty,
                    AppContextHolder.getAppContext().getString(R.string.no_recovery_results));
            sizeText.setVisibility(View.VISIBLE);
            countText.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
            params.height = (int) AppContextHolder.getAppContext().getResources()
                    .getDimension(R.dimen.dimen_224dp);
            contentContainer.setLayoutParams(params);
        }

        // The empty state always hides the selection controls but re-enables the filter labels
        // that disableControls turned off.
        previousButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        selectAllText.setVisibility(View.GONE);
        sizeText.setEnabled(true);
        countText.setEnabled(true);
        emptyView.setVisibility(View.VISIBLE);
    }

    public final void disableControls() {
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        selectAllText.setEnabled(false);
        sizeText.setEnabled(false);
        countText.setEnabled(false);
        // The empty view is hidden during a load, so a stale empty state is not shown over it.
        emptyView.hide();
    }

    /** Whether a restore or delete of the results is running. */
    public final BusyState viewModel = new BusyState();

    public static final class BusyState {
        public boolean busy;

        /**
         * A plain flag set from outside; nothing in this class reads it.
         */
        public void setBusy(boolean busy) {
            this.busy = busy;
        }
    }
}
