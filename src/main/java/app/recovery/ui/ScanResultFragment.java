/*
 * Lists chat sessions with select-all, a filter picker, pull-to-refresh and a banner ad in the
 * bottom bar. initView finds the views. bindListeners builds the adapter with a fresh selection
 * map and wires the click and refresh listeners. Each onResume calls loadData, which submits a
 * LoadTask to a single-thread executor. showContent and showEmptyState switch between the list and
 * the empty view. viewMode, the time and size bounds and firstLoad survive recreation through the
 * saved-state Bundle, while the selection is parked in a static map instead.
 */
package app.recovery.ui;

import melbenex.photosrecovery.allrecovery.R;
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

import com.android.lib.libbase.zjview.CustomRoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import melbenex.photosrecovery.allrecovery.ui.widget.CommonWaEmptyView;
import melbenex.photosrecovery.allrecovery.view.percolator.FilePercolator;

import app.list.FileListAdapter;
import app.webmessage.TaggedHolder;
import app.tagged.TaggedWrapper;
import app.analytics.AppConfig;
import app.analytics.EventLogger;
import app.analytics.FeatureGate;
import ads2.AppHelper;
import app.filelist.FileItem;
import app.ui.AppContextHolder;
import app.selmevio.ModuleInitializer;
import ads.KeyedBannerAd;
import ads2.ExecutorShutdown;
import cleanui.LoadTask;
import callbacks.DeferredBind;
import events.AppEventBus;
import listeners.ScanResultListener;
import app.ui.BaseFragment;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScanResultFragment extends BaseFragment implements ScanResultListener {
   /**
    * Mirrors selectAll after a select-all click. Decides whether the action button is enabled when
    * listeners are bound.
    */
   public boolean allSelected;
   public FileListAdapter adapter;
   public CommonWaEmptyView emptyView;
   /**
    * Saved and restored with the Bundle together with startTime.
    */
   public long endTime;
   public CustomRoundImageView thumbnailView;
   public ImageView actionButton;
   public View contentContainer;
   public LinearLayout bottomBar;
   /**
    * Copied into the percolator together with minSize on each view-state restore.
    */
   public long maxSize;
   public long minSize;
   public TextView selectAllView;
   public boolean selectAll;
   public SmartRefreshLayout refreshLayout;
   public ConstraintLayout emptyLayout;
   public boolean loadingDone;
   public long startTime;
   public FilePercolator percolator;
   public TextView summaryText;
   public RecyclerView recyclerView;
   public final Handler handler;
   /**
    * True only until the first onFragmentVisible, so only the first load shows the loading state.
    * It is saved with the state so a recreated fragment doesn't show it again.
    */
   public boolean firstLoad = true;
   /**
    * Key for the banner ad. showBanner, refreshBanner and onDestroyView all use it, so all three
    * reach the same ad.
    */
   public final String requestTag;
   /**
    * Defaults to 200, which showEmptyState treats specially. The value is also passed to the
    * filter picker and to getDefaultItem.
    */
   public int viewMode;
   // Selection kept between saving the state and restoring it into the new adapter.
   public static ConcurrentHashMap savedSelection = new ConcurrentHashMap();
   /**
    * One thread, so LoadTasks run one at a time in the order they were submitted.
    */
   public final ExecutorService executor;

   public ScanResultFragment() {
      this.handler = new Handler();
      this.requestTag = AppHelper.decodeText("", "");
      this.viewMode = 200;
      ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
      this.executor = singleExecutor;
   }

   @Override
   public final void onCreate(Bundle savedState) {
      super.onCreate(savedState);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Drops pending posts so none of them touch the views after they are gone.
      this.handler.removeCallbacksAndMessages(null);
      AppEventBus.INSTANCE.unregister(this);
      KeyedBannerAd.forKey(this.requestTag)
         .destroyAd(this.getContext());
      // The event-bus registration made in bindListeners and the banner ad are released here,
      // along with the executor.
      ExecutorShutdown.INSTANCE.getClass();
      ExecutorShutdown.shutdownIfNoActivity(this, this.executor);
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt(AppHelper.decodeText("", ""), this.viewMode);
      outState.putLong(AppHelper.decodeText("", ""), this.startTime);
      outState.putLong(AppHelper.decodeText("", ""), this.endTime);
      outState.putLong(AppHelper.decodeText("", ""), this.minSize);
      outState.putLong(AppHelper.decodeText("", ""), this.maxSize);
      outState.putBoolean(AppHelper.decodeText("", ""), this.firstLoad);
      // The adapter's selection is passed to the static map by reference rather than written to
      // the Bundle. onViewStateRestored reads it back.
      savedSelection = this.adapter.selectedItems;
   }

   @Override
   public final void onViewStateRestored(Bundle savedState) {
      super.onViewStateRestored(savedState);
      if (savedState != null) {
         this.viewMode = savedState.getInt(AppHelper.decodeText("", ""));
         this.startTime = savedState.getLong(AppHelper.decodeText("", ""));
         this.endTime = savedState.getLong(AppHelper.decodeText("", ""));
         this.minSize = savedState.getLong(AppHelper.decodeText("", ""));
         this.maxSize = savedState.getLong(AppHelper.decodeText("", ""));
         this.firstLoad = savedState.getBoolean(AppHelper.decodeText("", ""));

         // Copies the saved selection into the current adapter's map, then clears the static map
         // so a later restore can't reuse it.
         FileListAdapter currentAdapter = this.adapter;
         ConcurrentHashMap saved = savedSelection;
         ConcurrentHashMap selection = currentAdapter.selectedItems;
         selection.clear();
         selection.putAll(saved);
         savedSelection.clear();
      }
      // Runs on every restore, with or without saved state, so the percolator always holds the
      // fragment's current bounds.
      FilePercolator filter = this.percolator;
      long min = this.minSize;
      long max = this.maxSize;
      filter.minSize = min;
      filter.maxSize = max;
      FileItem item = AppHelper.getDefaultItem(this.getContext(), 10, this.viewMode);
      // The summary text is left unchanged when no default item is found.
      if (item != null) {
         this.summaryText.setText(item.getTitle());
      }
   }

   public final void showBanner() {
      String tag = this.requestTag;
      // The callback is set before the ad is requested, so it is in place for this request.
      KeyedBannerAd.forKey(tag).setCallback(new ModuleInitializer(9));
      // The ad is shown only while the fragment is attached to an activity.
      if (this.getActivity() != null) {
         KeyedBannerAd.forKey(tag).showFragmentAd(this.getActivity(), this.bottomBar);
      }
   }

   public final void refreshBanner() {
      KeyedBannerAd.forKey(this.requestTag).showAd(this.getActivity(), this.bottomBar);
   }

   @Override
   public final void initView() {
      View view = getView();
      emptyView = view.findViewById(R.id.scan_result_empty_view);
      contentContainer = getView().findViewById(R.id.scan_result_content);
      thumbnailView = getView().findViewById(R.id.scan_result_thumbnail);
      bottomBar = getView().findViewById(R.id.scan_result_bottom_bar);
      selectAllView = getView().findViewById(R.id.scan_result_select_all);
      refreshLayout = getView().findViewById(R.id.scan_result_refresh);
      emptyLayout = getView().findViewById(R.id.scan_result_empty_layout);
      TextView hintView = getView().findViewById(R.id.scan_result_hint);
      // The hint string is formatted with the premium name as its only argument.
      String formatArg = getString(R.string.premium_name);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = formatArg;
      hintView.setText(getResources().getString(R.string.scan_result_hint, formatArgs));
      // Tapping the empty layout runs action 0 of ActionClickListener.
      emptyLayout.setOnClickListener(new ActionClickListener(this, 0));
      recyclerView = getView().findViewById(R.id.scan_result_list);
      summaryText = getView().findViewById(R.id.scan_result_summary);
      percolator = getView().findViewById(R.id.scan_result_percolator);
      ImageView actionView = getView().findViewById(R.id.scan_result_action);
      this.actionButton = actionView;
      actionView.setOnClickListener(new ClickDispatcher(this, 1));
      // The radius is set only when a context is available; the same dimension is passed for both
      // arguments.
      if (this.getContext() != null) {
         Context p = this.getContext();
         float radius = p.getResources().getDimension(R.dimen.picker_text_size);
         thumbnailView.setRadius(radius, radius);
      }

   }

   @Override
   public final int getLayoutResId() {
      return R.layout.fragment_scan_result;
   }

   @Override
   public final void bindListeners() {
      // This registration is undone in onDestroyView.
      AppEventBus.INSTANCE.register(this);
      // The views are synced to the flags first, which matters when the flags were kept from an
      // earlier view.
      selectAllView.setSelected(selectAll);
      actionButton.setEnabled(allSelected);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setHasFixedSize(true);
      TaggedWrapper wrapper = new TaggedWrapper(this, 25);
      // Each bind makes a new adapter with a new selection map, so any selection to keep must be
      // copied in afterwards.
      FileListAdapter fileAdapter = new FileListAdapter();
      fileAdapter.selectedItems = new ConcurrentHashMap<>();
      fileAdapter.host = wrapper;
      this.adapter = fileAdapter;
      fileAdapter.setItemListener(new TaggedHolder(this, 28));
      recyclerView.setAdapter(fileAdapter);
      // Select-all uses action 1. The summary text uses action 2, which ActionClickListener routes
      // to the filter picker.
      selectAllView.setOnClickListener(new ActionClickListener(this, 1));
      SmartRefreshLayout layout = refreshLayout;
      // Only pull-to-refresh is enabled, and each refresh goes to DeferredBind with code 1.
      layout.setEnableLoadMore(false);
      layout.setOnRefreshListener(new DeferredBind(this, 1));
      summaryText.setOnClickListener(new ActionClickListener(this, 2));
   }

   // the chats tab is shown: it loads (again, back from a chat)
   @Override
   public final void onResume() {
      super.onResume();
      this.onFragmentVisible();
   }

   public final void onFragmentVisible() {
      // The bus dispatch happens only when the feature gate allows it.
      if (FeatureGate.isRecoveryHistoryEnabled(this.getContext())) {
         AppEventBus.INSTANCE.dispatch();
      }

      // firstLoad is read before it is cleared, so three resumes pass true, false, false.
      this.loadData(this.firstLoad);
      this.firstLoad = false;
      // 8 is View.GONE and 0 is View.VISIBLE, so the empty layout shows only while the permission
      // is not granted.
      if (AppHelper.hasGrantedPermission(this.getContext())) {
         this.emptyLayout.setVisibility(8);
      } else {
         this.emptyLayout.setVisibility(0);
         if (AppHelper.canShowAds()) {
            Context context = this.getContext();
            int logLevel = AppConfig.logLevel;
            String event = AppHelper.decodeText("", "");
            EventLogger.logDefault(context, event, event);
         }
      }

   }

   public final void onFragmentHidden() {
      this.loadingDone = true;
   }

   public final void loadData(boolean showLoading) {
      // The loading state disables the controls, hides the empty view and blocks pull-to-refresh.
      // They stay that way until showContent or showEmptyState turns them back on.
      if (showLoading) {
         this.actionButton.setEnabled(false);
         this.selectAllView.setEnabled(false);
         this.summaryText.setEnabled(false);
         this.emptyView.hide();
         this.refreshLayout.setEnableRefresh(false);
      }

      // The task also receives the flag and runs on the single executor, so reloads queue behind
      // one another.
      LoadTask task = new LoadTask(this, showLoading, 3);
      this.executor.execute(task);
   }

   public final void showContent() {
      this.actionButton.setVisibility(0);
      this.selectAllView.setVisibility(0);
      this.actionButton.setEnabled(true);
      this.selectAllView.setEnabled(true);
      this.summaryText.setVisibility(0);
      // The header height is reset here because showEmptyState may have changed it to the cover
      // height.
      ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
      float height = AppContextHolder.getAppContext().getResources().getDimension(R.dimen.scan_result_header_height);
      params.height = (int)height;
      this.contentContainer.setLayoutParams(params);
      this.summaryText.setEnabled(true);
      this.refreshLayout.setEnableRefresh(true);
      this.emptyView.hide();
      this.recyclerView.setVisibility(0);
   }

   public final void showEmptyState() {
      int mode = this.viewMode;
      String title;
      int height;
      CommonWaEmptyView empty;
      // Mode 200 hides the summary, sets the header to the cover height and fills the parts of the
      // empty view one by one, skipping any that are null. Other modes keep the summary at header
      // height and show a no-result message.
      if (mode == 200) {
         this.summaryText.setVisibility(8);
         ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
         height = (int)AppContextHolder.getAppContext().getResources().getDimension(R.dimen.media_cover_height);
         params.height = height;
         this.contentContainer.setLayoutParams(params);
         empty = this.emptyView;
         title = AppContextHolder.getAppContext().getString(R.string.scan_result_empty_title);
         String description = AppContextHolder.getAppContext().getString(R.string.scan_result_empty_desc);
         ImageView iconView = empty.iconView;
         if (iconView != null) {
            iconView.setImageResource(R.drawable.ic_scan_result_empty);
         }
         TextView titleView = empty.titleView;
         if (titleView != null) {
            titleView.setText(title);
         }
         TextView descriptionView = empty.descriptionView;
         if (descriptionView != null) {
            descriptionView.setText(description);
         }
      } else {
         this.summaryText.setVisibility(0);
         ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
         height = (int)AppContextHolder.getAppContext().getResources().getDimension(R.dimen.scan_result_header_height);
         params.height = height;
         this.contentContainer.setLayoutParams(params);
         empty = this.emptyView;
         title = AppContextHolder.getAppContext().getString(R.string.search_no_result);
         empty.setContent(R.drawable.ic_scan_result_empty, title);
      }

      // In both branches the select controls are hidden and refresh stays enabled, so the user can
      // pull to try again.
      this.actionButton.setVisibility(8);
      this.selectAllView.setVisibility(8);
      this.summaryText.setEnabled(true);
      this.refreshLayout.setEnableRefresh(true);
      this.emptyView.setVisibility(0);
   }

   /** A task on the list finished: reload it without the loading state. */
   public final void handleDone() {
      this.loadData(false);
   }

   // Whether any chat is chosen, so the delete button works.
   public boolean hasSelection;
}
