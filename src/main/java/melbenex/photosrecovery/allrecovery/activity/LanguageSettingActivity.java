/*
 * Shows the language picker, built on a base list activity that calls these overrides for the
 * layout, the adapter, the ads and the save step. After a language is saved it starts MainActivity
 * with one boolean extra and finishes itself. A banner goes into two linear containers found in
 * initViews. loadAd, showAd and onResume use the billing repository's VIP check, a hide-ads check
 * and a remote feature flag to decide whether the banner is loaded, shown, refreshed, or hidden
 * and reset. Registration with BannerAdManager in initViews is paired with unregistering in
 * onDestroy.
 */
package melbenex.photosrecovery.allrecovery.activity;

import banner.BannerAdManager;
import app.activity.actions.BaseLanguageListActivity;
import app.analytics.FeatureGate;
import app.banner.BannerManager;
import app.billing.BillingRepositoryHolder;
import app.color.ClickDispatcher;
import app.config.RemoteConfig;
import util.ContextUtils;
import ads2.AppHelper;
import app.selmevio.ModuleInitializer;
import app.media.adapter.VaultBaseAdapter;
import app.media.adapter.ViewModeAdapter;
import listeners.AdLifecycleListener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.R;

public class LanguageSettingActivity extends BaseLanguageListActivity implements AdLifecycleListener {

    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language_setting;
    }

    @Override
    public final void initViews() {
        super.initViews();
        // The flag lives on the BannerManager singleton, so every other user of that manager sees
        // it too.
        BannerManager.getInstance().customLayout = true;
        primaryLayout = (LinearLayout) findViewById(R.id.ad_layout);
        secondaryLayout = findViewById(R.id.secondary_ad_layout);

        // This activity receives ad lifecycle callbacks from here on; the matching unregister is
        // in onDestroy.
        BannerAdManager.getInstance().register(this);

        ImageView saveImg = (ImageView) findViewById(R.id.iv_close);
        saveImg.setVisibility(View.VISIBLE);
        saveImg.setOnClickListener(new ClickDispatcher(this, 26));
    }

    @Override
    public final void setupImmersionBar(ImmersionBar bar) {
        // The theme is applied before the bar is configured and initialised at the end of this
        // method.
        setTheme(R.style.AppTheme);
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.transparentNavigationBar();
        }
        bar.titleBar(R.id.topView);
        bar.navigationBarColor(R.color.lang_setting_status_bar);
        bar.statusBarColor(R.color.lang_setting_status_bar);
        bar.fullScreen(true);
        // Dark status-bar text is used only outside night mode, so the text contrasts with the
        // fixed status-bar color.
        bar.statusBarDarkFont(!this.nightMode);
        bar.navigationBarDarkIcon(true);
        bar.init();
    }

    @Override
    public final void showAd() {
        BannerManager.getInstance().show(this, primaryLayout, secondaryLayout,
                R.color.lang_setting_banner_bg, R.color.billing_bar_on);
    }

    @Override
    public final VaultBaseAdapter createAdapter() {
        ViewModeAdapter adapter = new ViewModeAdapter(this, 1);
        adapter.setHasStableIds(true);
        return adapter;
    }

    @Override
    public final void onLanguageSaved(boolean firstOpen) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(AppHelper.decodeText("", ""), true);
        startActivity(intent);
        finish();
    }

    @Override
    public final void loadAd() {
        // A fresh listener is installed on every call, replacing whatever listener the singleton
        // held before.
        BannerManager.getInstance().listener = new ModuleInitializer(6);
        BannerManager bannerManager = BannerManager.getInstance();
        // VIP users get no banner: reset drops what the manager holds for this page and no load is
        // started.
        if (BillingRepositoryHolder.repository.isVip()) {
            bannerManager.reset(this);
        } else {
            bannerManager.page = this;
            bannerManager.attachContainers(this, primaryLayout, secondaryLayout);
            // While a load is already running nothing more is requested, so a second request is
            // not stacked on the first.
            if (!bannerManager.loading) {
                // show reports whether an ad could be displayed right away; if not, both the
                // primary and the fallback loads are started.
                if (bannerManager.show(this, primaryLayout, secondaryLayout,
                        R.color.lang_setting_banner_bg, R.color.billing_bar_on)) {
                    bannerManager.onShown();
                } else {
                    bannerManager.loadAd(this);
                    bannerManager.loadFallbackAd(this);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BannerAdManager.getInstance().unregister(this);
        // The shared manager is reset after unregistering, so it no longer refers to this
        // destroyed page.
        BannerManager.getInstance().reset(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checks run in priority order: the hide-ads check, then the feature flag with its debug
        // override from RemoteConfig, then VIP status. Only a non-VIP user with the flag on sees
        // the banner and gets a refresh.
        if (ContextUtils.shouldHideAds(this)) {
            primaryLayout.setVisibility(View.GONE);
        } else if (FeatureGate.checkFlag(this,
                AppHelper.decodeText("", ""),
                AppHelper.decodeText("", ""),
                RemoteConfig.getInstance().debugOpenNc5)) {
            if (BillingRepositoryHolder.repository.isVip()) {
                primaryLayout.setVisibility(View.GONE);
                BannerManager.getInstance().reset(this);
            } else {
                primaryLayout.setVisibility(View.VISIBLE);
                BannerAdManager.getInstance().refresh();
            }
        } else {
            primaryLayout.setVisibility(View.GONE);
        }
    }
}
