/*
 * Language selection screen shown on entry, built on BaseLanguageListActivity with a
 * ViewModeAdapter. It registers itself in ActivityHolder and sets up BannerManager in initViews,
 * and clears both in onDestroy. Saving a language can start from the saveLanguage override, or
 * from onResume when a stored flag, the recall flag or an intent extra asks for it.
 * onLanguageSaved routes onward to the new-user flow or the start page, and onResume also loads
 * ads once the ad interval has elapsed and cloud sync is enabled.
 */
package melbenex.photosrecovery.allrecovery.activity;

import melbenex.photosrecovery.allrecovery.R;
import app.activity.actions.BaseLanguageListActivity;

import app.ads.AdLoadLock;
import app.ads.BannerAdManager;
import ads.PrimaryUserIdProvider;
import ads.SharedInstances;
import app.ads.callbacks.CallbackSettings;

import app.analytics.EventLogger;
import app.analytics.ExperimentHelper;
import app.analytics.FeatureGate;
import app.analytics.NewPersonHelper;

import app.banner.BannerManager;

import app.billing.BillingRepositoryHolder;

import app.config.RemoteConfig;

import app.selmevio.ModuleInitializer;

import app.media.adapter.VaultBaseAdapter;
import app.media.adapter.ViewModeAdapter;

import app.platform2.ConfigPrefs;
import app.platform2.ConfigPrefsProvider;

import app.recall.RecallNotifier;

import app.task.BackgroundTask;

import app.core.TextCodec;

import app.ui.AppContextHolder;

import ads.display.ModeController;
import ads.display.ModeThird;

import ads2.AdsSettings;
import ads2.AppHelper;
import ads2.CodeSettings;
import ads2.Logger2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.d_2;
import com.gyf.immersionbar.ImmersionBar;

import melbenex.photosrecovery.allrecovery.SplashActivity;

import plugin.analytics.ActivityHolder;
import plugin.analytics.ScanCounter;

public class LanguageEntranceActivity
extends BaseLanguageListActivity
implements ScanCounter {
    public LinearLayout exitPanel;
    public LinearLayout menuPanel;
    public LinearLayout langPanel;
    /**
     * Makes onResume post its delayed BackgroundTask only once per activity instance.
     */
    public boolean delayedShown = false;

    @Override
    public final void initViews() {
        super.initViews();
        BannerManager.getInstance().customLayout = false;
        ScanCounter.INSTANCE.getClass();
        // Published for other components to read; onDestroy sets it back to null.
        ActivityHolder.currentActivity = this;
        this.menuPanel = this.findViewById(R.id.lang_menu_panel);
        this.langPanel = this.findViewById(R.id.lang_list_panel);
        this.exitPanel = this.findViewById(R.id.lang_exit_panel);
        this.findViewById(R.id.guide_mask);
        this.findViewById(R.id.guide_overlay);
        // In debug mode two intent extras are read, and any failure is printed and ignored.
        if (RemoteConfig.getInstance().openDebug) {
            try {
                this.getIntent().getBooleanExtra(TextCodec.decode("", ""), false);
                this.getIntent().getIntExtra(TextCodec.decode("", ""), -1);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The listener is installed before showWithDelay, so it is in place when the banner shows.
        BannerManager.getInstance().listener = new ModuleInitializer(5);
        BannerManager.getInstance().showWithDelay(this, this.menuPanel, this.langPanel);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_language_entrance;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar immersionBar) {
        String tag = FeatureGate.logTag;
        String key = TextCodec.decode("", "");
        boolean enabledByDefault = CallbackSettings.getInstance().defaultEnabled;
        // The navigation bar turns transparent only when the remote flag is on and the device has
        // a navigation bar. The flag defaults to CallbackSettings.defaultEnabled.
        if (FeatureGate.checkFlag(this, key, TextCodec.decode("", ""), enabledByDefault)
                && ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.titleBar(R.id.lang_top_bar);
        immersionBar.navigationBarColor(R.color.lang_entrance_status_bar);
        immersionBar.statusBarColor(R.color.lang_entrance_status_bar);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fullScreen(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.init();
    }

    @Override
    public final void refreshImmersionBar(ImmersionBar immersionBar) {
    }

    @Override
    public final void onSetupComplete() {
        String defaultEvent = EventLogger.sourceEvent;
        String event = TextCodec.decode("", "");
        if (!TextUtils.isEmpty(event)) {
            d_2.p(this, EventLogger.sourceEvent, event, event);
        }
        if (CodeSettings.isEnabled()) {
            ExperimentHelper.INSTANCE.getClass();
            ExperimentHelper.trackEvent(this, TextCodec.decode("", ""), TextCodec.decode("", ""));
        }
    }

    /**
     * The confirmed argument is ignored: after the optional experiment event, the base method
     * always gets true.
     */
    @Override
    public final void saveLanguage(boolean confirmed) {
        if (CodeSettings.isEnabled()) {
            ExperimentHelper.INSTANCE.getClass();
            ExperimentHelper.trackEvent(this, TextCodec.decode("", ""), TextCodec.decode("", ""));
        }
        super.saveLanguage(true);
    }

    @Override
    public final VaultBaseAdapter createAdapter() {
        // Stable ids let the list keep each item's identity across updates.
        ViewModeAdapter viewModeAdapter = new ViewModeAdapter(this, 0);
        viewModeAdapter.setHasStableIds(true);
        return viewModeAdapter;
    }

    @Override
    public final void onLanguageSaved(boolean trackSelection) {
        // The selection event is logged only when trackSelection is true and the resolved name is
        // non-empty.
        if (trackSelection) {
            String defaultEvent = EventLogger.sourceEvent;
            String event = TextCodec.decode("", "");
            if (!TextUtils.isEmpty(event)) {
                d_2.p(this, EventLogger.sourceEvent, event, event);
            }
        }
        int step = NewPersonHelper.currentStep;
        NewPersonHelper.logStep(this, TextCodec.decode("", ""));
        if (CodeSettings.isEnabled()) {
            ExperimentHelper.INSTANCE.getClass();
            ExperimentHelper.trackEvent(this, TextCodec.decode("", ""), TextCodec.decode("", ""));
        }
        // Once the ad interval has elapsed, the new-user screen opens and this one finishes;
        // otherwise the start page opens and this screen stays open.
        if (AppHelper.isAdIntervalElapsed(this)) {
            AppHelper.routeToNewPersonActivity(this);
            this.finish();
        } else {
            AppHelper.routeToStartPage(this);
        }
    }

    @Override
    public final void onBackPressed() {
        // While the exit panel is visible (0), back hides it (8) and shows backView again instead
        // of leaving.
        if (this.exitPanel.getVisibility() == 0) {
            View view = this.exitPanel;
            if (view != null) {
                view.setVisibility(8);
            }
            if ((view = this.backView) != null) {
                view.setVisibility(0);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With this extra set, the screen hands straight over to SplashActivity with the language
        // step turned off, then closes; super.onCreate has already run by this point.
        if (this.getIntent().getBooleanExtra(TextCodec.decode("", ""), false)) {
            Intent intent = new Intent(this, SplashActivity.class);
            RemoteConfig.getInstance().isShowLanguage = false;
            this.startActivity(intent);
            EventLogger.logTextEvent(this, TextCodec.decode("", ""));
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        ScanCounter.INSTANCE.getClass();
        ActivityHolder.currentActivity = null;
        BannerManager.getInstance().reset(this);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent lets the extra reads in onResume see it rather than the first
        // intent.
        this.setIntent(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.delayedShown) {
            this.delayedShown = true;
            // Posting on backView runs the task on the UI thread 200 ms later.
            this.backView.postDelayed(new BackgroundTask(this, 5), 200L);
        }
        AdsSettings.getInstance().getClass();
        ConfigPrefsProvider provider = ConfigPrefs.sharedFactory;
        ConfigPrefs configPrefs = provider.get(AppContextHolder.getAppContext());
        String key = TextCodec.decode("", "");
        // A stored true flag saves the language once through the base method, which skips this
        // class's override and its event. The flag is then reset to false so the save is not
        // repeated.
        if (configPrefs.prefs.getBoolean(key, false)) {
            Logger2.log(TextCodec.decode("", ""), TextCodec.decode("", ""));
            AdsSettings.getInstance().getClass();
            provider.get(AppContextHolder.getAppContext()).putBoolean2(TextCodec.decode("", ""), false);
            super.saveLanguage(false);
        } else {
            RecallNotifier.INSTANCE.getClass();
            // Otherwise a sent recall or an intent extra triggers the same save, and the recall
            // flag is then cleared so the next resume does not save again.
            if (RecallNotifier.newPersonRecallSent || this.getIntent().getBooleanExtra(TextCodec.decode("", ""), false)) {
                super.saveLanguage(false);
                RecallNotifier.newPersonRecallSent = false;
                if (this.getIntent().getBooleanExtra(TextCodec.decode("", ""), false)) {
                    EventLogger.logTextEvent(this, TextCodec.decode("", ""));
                }
            }
        }
        // Ads load only when the interval has elapsed and cloud sync is enabled. With billing
        // enabled, only the banner manager loads. Otherwise, unless code settings and deep scan
        // are both on: a VIP user gets the mode controller destroyed, a ready interstitial leads
        // to a PrimaryUserIdProvider load, and in any other case both the interstitial and the
        // banner are loaded.
        if (AppHelper.isAdIntervalElapsed(this) && FeatureGate.isCloudSyncEnabled(this)) {
            boolean billingEnabled = AppHelper.isBillingEnabled();
            BannerAdManager bannerAdManager = SharedInstances.secondHelper;
            if (billingEnabled) {
                synchronized (AdLoadLock.class) {
                }
                bannerAdManager.loadAd(this, null, true);
            } else if (!CodeSettings.isEnabled() || !FeatureGate.isDeepScanEnabled(this)) {
                ModeController modeController = ModeThird.instance;
                if (BillingRepositoryHolder.repository.isVip()) {
                    modeController.destroy(this);
                } else if (modeController.getInterstitialProvider().isReady()) {
                    PrimaryUserIdProvider.getInstance3().loadAd(this);
                } else {
                    modeController.getInterstitialProvider().loadAd(this);
                    bannerAdManager.loadAd(this, null, true);
                }
            }
        }
    }
}
