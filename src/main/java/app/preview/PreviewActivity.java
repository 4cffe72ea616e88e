/*
 * Base screen for list-style previews. Subclasses supply a view stub, a content container and the
 * adapter rows built from the scanned item. This class inflates the stub, fills a RecyclerView
 * with a ContactAdapter, binds the item and queues a DispatchTask. It registers with
 * SummaryHolder.summary as both scan listener and refresh listener in onCreate, and in onDestroy
 * it unregisters and releases the shown file. Preview type 11, the purple accent, setup analytics
 * and a remote-config gated ad on back press are fixed here.
 */
package app.preview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dev.libfile.FileTest;

import java.util.ArrayList;
import java.util.HashSet;

import app.tasks.ContactAdapter;
import app.analytics.EventLogger;
import app.analytics.FeatureGate;
import cleanup.RefreshListener;
import app.cleanup.ScanListener;
import app.cleanup.SummaryHolder;
import app.ads.callbacks.RemoteConfig;
import app.selmevio.SwitchTask;
import executors.AdCallback;
import melbenex.photosrecovery.allrecovery.R;
import app.dispatch3.DispatchTask;
import app.identity.AdConfig2;
import app.storage.ScanResultItem;
import text.StringDecoder;
import app.ui.support.ActivityTracker;
import ads2.ScanTypeResolver;
import app.work.AppUtils;

/**
 * Base preview screen that hosts an adapter-backed content list.
 */
public abstract class PreviewActivity extends BasePreviewActivity implements ScanListener, RefreshListener {

    /**
     * Looked up in setupContent, and loadData calls methods on it directly, so setupContent has to
     * run before loadData.
     */
    public RecyclerView recyclerView;
    /**
     * Only read in finish(), where a non-null value makes finishing queue a SwitchTask.
     */
    public FileTest fileTest;

    @Override
    public final int getLayoutId() { return R.layout.instagram_tester; }

    @Override
    public final void setupImmersionBar(com.gyf.immersionbar.ImmersionBar immersionBar) {
        if (com.gyf.immersionbar.ImmersionBar.hasNavigationBar(this)) immersionBar.transparentNavigationBar();
        immersionBar.titleBar(R.id.myToolbar);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.fullScreen(true);
        immersionBar.statusBarDarkFont(!nightMode);
        immersionBar.init();
    }
    /**
     * Receives the container found through getContentId() after the stub has been inflated.
     */
    public abstract void initViews(View parent);

    public abstract int getStubId();
    public abstract int getContentId();
    public abstract boolean shouldShowContent();
    /**
     * Rows for the ContactAdapter, built from the item this page shows.
     */
    public abstract ArrayList buildAdapterData(ScanResultItem item);

    @Override public final String getSourceTag() { return StringDecoder.decode("", ""); }

    @Override
    public final void setupContent() {
        // Making the ViewStub visible inflates its layout, which must happen before the view from
        // getContentId() can be found on the next line.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewNavDock);
        ((ViewStub) findViewById(getStubId())).setVisibility(View.VISIBLE);
        initViews(findViewById(getContentId()));
    }

    @Override
    public final void loadData() {
        // With no item, no adapter is built and neither bindItem nor the DispatchTask runs.
        if (item == null) return;
        ContactAdapter adapter = new ContactAdapter(this,buildAdapterData(item));
        adapter.fromSource = fromSource;
        // Only for this source does the list get fixed top and bottom margins from dimension
        // resources; other sources keep the layout's own margins.
        if (StringDecoder.decode("", "").equals(fromSource)) {
            View recyclerView = this.recyclerView;
            if (recyclerView != null) {
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                // The margins are changed only when the list sits in a LinearLayout; any other
                // params are left as they are.
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                    params.topMargin = getResources().getDimensionPixelSize(R.dimen.bla_haha);
                    params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.the_jsystem2);
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        bindItem(item);
        // The DispatchTask (flag false, kind 27) is queued on the AdCallback executor last, after
        // the adapter is attached and the item is bound.
        AdCallback.getInstance().execute(new DispatchTask(this, adapter, false, 27));
    }

    public abstract void bindItem(ScanResultItem result);

    public void onPreviewReady() {}

    @Override
    public void onSetupComplete() {
        if (StringDecoder.decode("", "").equals(fromSource)) {
            EventLogger.logClick(this, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return;
        }
        int fileType = this.fileType;
        String eventName = EventLogger.resolveEventName(fileType, StringDecoder.decode("", ""));
        if (!TextUtils.isEmpty(eventName)) {
            com.bumptech.glide.d_2.p(this, EventLogger.eventNameFor(fileType), eventName, eventName);
        }
    }

    /**
     * Does nothing while needsRefresh is set. Otherwise it opens the detail screen with the file
     * type, the restore and read-only flags, the item, the type from ScanTypeResolver and the
     * source.
     */
    public final void startPlayback() {
        if (needsRefresh) {
            return;
        }
        launchDetailActivity(this,fileType,isRestoreMode,isReadOnly,item, ScanTypeResolver.resolveType(this),fromSource);

    }

    @Override
    public final int getAccentColorRes() { return R.color.purple_500; }

    @Override public final int getPreviewType() { return 11; }

    @Override
    public final void showInterstitialAd() {
        // No interstitial step for this source. For other sources,
        // AppUtils.openPermissionSettings(8L) is called only when FeatureGate passes the event
        // with the openFullSmallPreviewBack remote flag.
        if (StringDecoder.decode("", "").equals(fromSource)) {
            return;
        }
        String event = StringDecoder.decode("", "");
        boolean enabled = RemoteConfig.getInstance().openFullSmallPreviewBack;
        if (FeatureGate.checkFlag(this, event, StringDecoder.decode("", ""), enabled)) {
            AppUtils.openPermissionSettings(8L);
        }
    }

    @Override
    public void onBackPressed() {
        // The back action runs first, so the ad goes to whichever activity ActivityTracker reports
        // as topmost afterwards.
        super.onBackPressed();
        String event = StringDecoder.decode("", "");
        boolean enabled = RemoteConfig.getInstance().openFullSmallPreviewBack;
        if (FeatureGate.checkFlag(this, event, StringDecoder.decode("", ""), enabled)) {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity != null) {
                AdConfig2.getInstance().showAd(activity, true);
            }
            // The stored callback is cleared whenever the gate passes, even if no top activity was
            // found to show the ad on.
            AdConfig2.getInstance().state.callback = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the removals in onDestroy. This activity is held both as a scan listener and
        // in the refreshListeners set, so both entries must be removed there.
        SummaryHolder.summary.register(this);
        ((HashSet) SummaryHolder.summary.refreshListeners).add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SummaryHolder.summary.unregister(this);
        ((HashSet) SummaryHolder.summary.refreshListeners).remove(this);
        // unbindFile runs after both removals and gives subclasses a last hook on the current
        // item.
        unbindFile(item);
    }

    @Override public final void onItemFound(int fileType, int count, ScanResultItem item) {}
    @Override public final void onItemRemoved(int fileType, int remainingCount) { if (fileType != 11 && this.fileType == remainingCount) finish(); }
    @Override public final void finish() {
        super.finish();
        // Runs after super.finish(), and the SwitchTask (kind 21) is queued only when fileTest has
        // been set.
        if (fileTest != null) AdCallback.getInstance().execute(new SwitchTask(this, 21));
    }

    // The page lets go of the file it showed (an audio page leaves its player).
    public void unbindFile(ScanResultItem file) {
    }
}
