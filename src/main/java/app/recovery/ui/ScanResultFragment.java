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
   public boolean allSelected;
   public FileListAdapter adapter;
   public CommonWaEmptyView emptyView;
   public long endTime;
   public CustomRoundImageView thumbnailView;
   public ImageView actionButton;
   public View contentContainer;
   public LinearLayout bottomBar;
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
   public boolean firstLoad = true;
   public final String requestTag;
   public int viewMode;
   // Selection kept between saving the state and restoring it into the new adapter.
   public static ConcurrentHashMap savedSelection = new ConcurrentHashMap();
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
      AppEventBus.INSTANCE.register(this);
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      this.handler.removeCallbacksAndMessages(null);
      AppEventBus.INSTANCE.unregister(this);
      KeyedBannerAd.forKey(this.requestTag)
         .destroyAd(this.getContext());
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
      }

      FileListAdapter currentAdapter = this.adapter;
      ConcurrentHashMap saved = savedSelection;
      ConcurrentHashMap selection = currentAdapter.selectedItems;
      selection.clear();
      selection.putAll(saved);
      savedSelection.clear();
      FilePercolator filter = this.percolator;
      long min = this.minSize;
      long max = this.maxSize;
      filter.minSize = min;
      filter.maxSize = max;
      FileItem item = AppHelper.getDefaultItem(this.getContext(), 10, this.viewMode);
      if (item != null) {
         this.summaryText.setText(item.getTitle());
      }
   }

   public final void showBanner() {
      String tag = this.requestTag;
      KeyedBannerAd.forKey(tag).setCallback(new ModuleInitializer(9));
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
      emptyView = view.findViewById(2131362161);
      contentContainer = getView().findViewById(2131363194);
      thumbnailView = getView().findViewById(2131362641);
      bottomBar = getView().findViewById(2131363625);
      selectAllView = getView().findViewById(2131362111);
      refreshLayout = getView().findViewById(2131363175);
      emptyLayout = getView().findViewById(2131361973);
      TextView hintView = getView().findViewById(2131361975);
      String formatArg = getString(2131951670);
      Object[] formatArgs = new Object[1];
      formatArgs[0] = formatArg;
      hintView.setText(getResources().getString(2131952202, formatArgs));
      emptyLayout.setOnClickListener(new ActionClickListener(this, 0));
      recyclerView = getView().findViewById(2131363210);
      summaryText = getView().findViewById(2131362113);
      percolator = getView().findViewById(2131362397);
      ImageView actionView = getView().findViewById(2131362112);
      this.actionButton = actionView;
      actionView.setOnClickListener(new ClickDispatcher(this, 1));
      if (this.getContext() != null) {
         Context p = this.getContext();
         float radius = p.getResources().getDimension(2131165407);
         thumbnailView.setRadius(radius, radius);
      }

   }

   @Override
   public final int getLayoutResId() {
      return 2131558606;
   }

   @Override
   public final void bindListeners() {
      selectAllView.setSelected(selectAll);
      actionButton.setEnabled(allSelected);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setHasFixedSize(true);
      TaggedWrapper wrapper = new TaggedWrapper(this, 25);
      FileListAdapter fileAdapter = new FileListAdapter();
      fileAdapter.selectedItems = new ConcurrentHashMap<>();
      fileAdapter.host = wrapper;
      this.adapter = fileAdapter;
      fileAdapter.setItemListener(new TaggedHolder(this, 28));
      recyclerView.setAdapter(fileAdapter);
      selectAllView.setOnClickListener(new ActionClickListener(this, 1));
      SmartRefreshLayout layout = refreshLayout;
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
      if (FeatureGate.isRecoveryHistoryEnabled(this.getContext())) {
         AppEventBus.INSTANCE.dispatch();
      }

      this.loadData(this.firstLoad);
      this.firstLoad = false;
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
      if (showLoading) {
         this.actionButton.setEnabled(false);
         this.selectAllView.setEnabled(false);
         this.summaryText.setEnabled(false);
         this.emptyView.hide();
         this.refreshLayout.setEnableRefresh(false);
      }

      LoadTask task = new LoadTask(this, showLoading, 3);
      this.executor.execute(task);
   }

   public final void showContent() {
      this.actionButton.setVisibility(0);
      this.selectAllView.setVisibility(0);
      this.actionButton.setEnabled(true);
      this.selectAllView.setEnabled(true);
      this.summaryText.setVisibility(0);
      ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
      float height = AppContextHolder.getAppContext().getResources().getDimension(2131165519);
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
      if (mode == 200) {
         this.summaryText.setVisibility(8);
         ViewGroup.LayoutParams params = this.contentContainer.getLayoutParams();
         height = (int)AppContextHolder.getAppContext().getResources().getDimension(2131165455);
         params.height = height;
         this.contentContainer.setLayoutParams(params);
         empty = this.emptyView;
         title = AppContextHolder.getAppContext().getString(2131952267);
         String description = AppContextHolder.getAppContext().getString(2131952266);
         ImageView iconView = empty.iconView;
         if (iconView != null) {
            iconView.setImageResource(2131231522);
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
         height = (int)AppContextHolder.getAppContext().getResources().getDimension(2131165519);
         params.height = height;
         this.contentContainer.setLayoutParams(params);
         empty = this.emptyView;
         title = AppContextHolder.getAppContext().getString(2131952127);
         empty.setContent(2131231522, title);
      }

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
