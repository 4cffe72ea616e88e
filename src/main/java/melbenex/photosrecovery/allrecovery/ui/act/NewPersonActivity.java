/*
 * Runs the first-run guide: three EmptyStateFragment pages in a ViewPager2, with three tab icons
 * (the selected one widened), a title and a hint line. loadData builds the pages and opens on the
 * page that RemoteConfig names, and a PageChangeDispatcher watches later page changes. onCreate
 * and onResume check intent extras, a stored preference and the static RecallNotifier flag, and
 * when one is set they leave the guide for SplashActivity or the start page. While the guide stays
 * open, onResume may place a banner in bottomBar, and onDestroy tears down ad state along one of
 * two paths.
 */
package melbenex.photosrecovery.allrecovery.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.platform2.ConfigPrefs;
import com.gyf.immersionbar.ImmersionBar;

import app.ads.callbacks.AdCallbackRouter;
import app.analytics.EventLogger;
import app.analytics.FeatureGate;
import app.analytics.NewPersonHelper;
import app.config.RemoteConfig;
import ads2.AppHelper;
import ads2.Logger2;
import app.selmevio.PageAdapter;
import app.selmevio.PageChangeDispatcher;
import app.platform.PlatformBridge;
import app.recall.RecallNotifier;
import app.recovery.ui.EmptyStateFragment;
import app.tasks.ClickDispatcher;
import app.text.TextDecoder;
import app.ui.AppContextHolder;

import ads.MobileAdSdk;
import ads.PrimaryUserIdProvider;
import ads.SharedInstances;
import ads.display.AdDisplayController;
import ads.display.ModeThird;
import ads.model.BaseStorageActivity;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.SplashActivity;

import java.util.ArrayList;

public class NewPersonActivity extends BaseStorageActivity {
    public TextView titleText;
    public LinearLayout bottomBar;
    public ViewPager2 viewPager;
    public LinearLayout overlayView;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public ImageView tab3Icon;
    public TextView hintText;
    /**
     * Filled in loadData with three entries; its size sets the pager's offscreen limit.
     */
    public final ArrayList<EmptyStateFragment> pages = new ArrayList();
    public final PlatformBridge helper = new PlatformBridge(23);
    /**
     * Index of the first page; the pages are NO_PAGE to NO_PAGE + 2.
     */
    public static final int NO_PAGE = 0;

    @Override
    public final void initViews() {
        overlayView = (LinearLayout) findViewById(R.id.guide_overlay);
        this.hintText = (TextView) this.findViewById(R.id.tv_hint);
        // The hint starts hidden; updateTabSelection hides it again on pages 0 and 1.
        hintText.setVisibility(View.GONE);
        this.viewPager = (ViewPager2) this.findViewById(R.id.view_pager);
        this.tab1Icon = (ImageView) this.findViewById(R.id.iv_tab1);
        this.tab2Icon = (ImageView) this.findViewById(R.id.iv_tab2);
        this.tab3Icon = (ImageView) this.findViewById(R.id.iv_tab3);
        titleText = this.findViewById(R.id.tv_title);
        titleText.setVisibility(View.VISIBLE);
        this.bottomBar = (LinearLayout) this.findViewById(R.id.setting_icon_group_1);
        // Title clicks go through ClickDispatcher with code 19.
        titleText.setOnClickListener(new ClickDispatcher(this, 19));
        this.viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 0));
    }

    @Override
    public final int getLayoutId() {
        // Tall screens get a separate layout, and both layouts need every id that initViews looks
        // up.
        return AppHelper.isTallScreen(this) ? R.layout.activity_new_person_tall : R.layout.activity_new_person;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar i) {
        // The transparent navigation bar is applied only when the device has one.
        if (ImmersionBar.hasNavigationBar(this)) {
            i.transparentNavigationBar();
        }

        i.titleBar(R.id.title_bar_view);
        i.navigationBarColor(R.color.white);
        i.statusBarColor(R.color.white);
        i.fullScreen(true);
        // Dark status bar icons in day mode and light ones in night mode, over the white bars.
        i.statusBarDarkFont(!this.nightMode);
        // init() comes last so that every setting above takes effect.
        i.init();
    }

    @Override
    public final void loadData() {
        FragmentManager fm = this.getSupportFragmentManager();
        // Each page comes from findFragmentByIndex, given a new instance and its index; pages
        // grows by three on each call, so loadData must run only once.
        pages.add((EmptyStateFragment) AppHelper.findFragmentByIndex(fm, EmptyStateFragment.newInstance(0), NO_PAGE));
        pages.add((EmptyStateFragment) AppHelper.findFragmentByIndex(fm, EmptyStateFragment.newInstance(1), NO_PAGE + 1));
        pages.add((EmptyStateFragment) AppHelper.findFragmentByIndex(fm, EmptyStateFragment.newInstance(2), NO_PAGE + 2));
        // A limit of 3 keeps all pages alive while paging.
        this.viewPager.setOffscreenPageLimit(this.pages.size());
        this.viewPager.setAdapter(new PageAdapter(this, this, NO_PAGE));
        // The start page comes from remote config and is set without animation; ViewPager2 clamps
        // an out-of-range value, and updateTabSelection then uses the page the pager actually
        // reports.
        this.viewPager.setCurrentItem(RemoteConfig.getInstance().getNewPersonGuidePage(), false);
        this.updateTabSelection(this.viewPager.getCurrentItem());
    }

    @Override
    public final void onSetupComplete() {
    }

    public final void updateTabSelection(int index) {
        // Pages 0 and 1 show the title and hide the hint, and page 2 shows the title without
        // touching the hint; any other index changes nothing.
        switch (index) {
            case NO_PAGE:
                this.titleText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                this.setTabSelected(this.tab1Icon, true);
                this.setTabSelected(this.tab2Icon, false);
                this.setTabSelected(this.tab3Icon, false);
                return;
            case 1:
                this.titleText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
                this.setTabSelected(this.tab1Icon, false);
                this.setTabSelected(this.tab2Icon, true);
                this.setTabSelected(this.tab3Icon, false);
                return;
            case 2:
                this.titleText.setVisibility(View.VISIBLE);
                this.setTabSelected(this.tab1Icon, false);
                this.setTabSelected(this.tab2Icon, false);
                this.setTabSelected(this.tab3Icon, true);
        }
    }

    /**
     * The selected tab is widened to the 38sdp dimension and the others narrowed to 16sdp;
     * setLayoutParams is what makes the new width get laid out.
     */
    public final void setTabSelected(View view, boolean selected) {
        view.setSelected(selected);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (selected) {
            lp.width = this.getResources().getDimensionPixelSize(R.dimen._38sdp);
        } else {
            lp.width = this.getResources().getDimensionPixelSize(R.dimen._16sdp);
        }

        view.setLayoutParams(lp);
    }

    @Override
    public final void onBackPressed() {
        // Back first closes a visible overlay, so only a later press leaves the activity.
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            if (overlayView != null) {
                overlayView.setVisibility(View.GONE);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isShowLanguage is cleared and saved, so it stays off on later starts.
        if (RemoteConfig.getInstance().isShowLanguage) {
            RemoteConfig.getInstance().isShowLanguage = false;
            RemoteConfig.getInstance().saveConfig();
        }

        // When the intent carries this flag, the guide is skipped: the guide and recall flags are
        // cleared, SplashActivity starts, an event is logged and this activity finishes.
        if (getIntent().getBooleanExtra(TextDecoder.decode("", ""), false)) {
            Intent intent = new Intent(this, SplashActivity.class);
            RemoteConfig.getInstance().isNeedShowNewUserGuide = false;
            RecallNotifier.newPersonRecallSent = false;
            this.startActivity(intent);
            EventLogger.logTextEvent(this, TextDecoder.decode("", ""));
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Without billing and with the trial feature on, the ad is released through the provider.
        // Otherwise the shared MobileAdSdk detaches this activity, is reset and drops its activity
        // reference, so the static instance keeps no destroyed activity.
        if (!AppHelper.isBillingEnabled() && FeatureGate.isTrialEnabled(AppContextHolder.getAppContext())) {
            PrimaryUserIdProvider.getInstance3().destroyAd(this);
        } else {
            synchronized (MobileAdSdk.class) {
            }
            MobileAdSdk sdk = SharedInstances.mobileSdk;
            sdk.detach(this);
            MobileAdSdk.reset();
            sdk.activity = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets the getIntent calls in onResume see the extras of the latest
        // intent, not the first one.
        setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Either the recall flag or the intent flag sends the user to the start page; the recall
        // flag is cleared so it fires only once, and the event is logged only in the intent case.
        if (RecallNotifier.newPersonRecallSent || getIntent().getBooleanExtra(TextDecoder.decode("", ""), false)) {
            AppHelper.routeToStartPage(this);
            RecallNotifier.newPersonRecallSent = false;
            if (getIntent().getBooleanExtra(TextDecoder.decode("", ""), false)) {
                EventLogger.logTextEvent(this, TextDecoder.decode("", ""));
            }
        } else {
            Context context = AppContextHolder.getAppContext();
            ConfigPrefs prefs = ConfigPrefs.getConfigPrefs(context);
            String key = TextDecoder.decode("", "");
            // When the stored preference is set, the new-user flag is cleared, NewPersonHelper
            // launches and the start page opens; the page and banner steps below still run
            // afterwards.
            if (prefs.prefs.getBoolean(key, false)) {
                Logger2.logEvent(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                PlatformBridge.setNewUserFlag(false);
                int mode = NewPersonHelper.mode;
                NewPersonHelper.launch(this, TextDecoder.decode("", ""));
                AppHelper.routeToStartPage(this);
            }

            // Pages 0 and 1 get the title shown and the hint hidden again on every resume.
            if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                titleText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            }

            if (FeatureGate.isCloudSyncEnabled(this)) {
                AdDisplayController controller = ModeThird.instance;
                // The AdCallbackRouter with code 10 is forwarded before the banner is placed in
                // bottomBar.
                controller.forwardCallback(new AdCallbackRouter(this, 10));
                controller.showBannerDefault(this, bottomBar);
            }
        }
    }
}
