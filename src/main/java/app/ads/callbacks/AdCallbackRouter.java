/*
 * Dispatches every ad lifecycle event (loaded, prepared, closed, clicked, failed, visibility
 * change, preloaded) to one of many screens or ad managers. The choice is made by the integer kind
 * fixed at construction. Each callback switches on kind, casts target to the class that kind
 * expects, and then updates that object's views, static flags in RecallNotifier, or singleton ad
 * managers. Kind 20 relays most events to the BannerManager's own listener and kind 21 relays them
 * to an AdStateListener. Kinds without a matching case do nothing, except in onPrepared, whose
 * default notifies AdEventBus.
 */
package app.ads.callbacks;

import app.dialog.BackgroundTask;
import callback.AdCallback;

import app.cleanup.AppExecutors;

import app.selmevio.SwitchClickListener;
import app.selmevio.SwitchTask;

import app.selmevio.BaseFileListActivity;
import app.selmevio.BaseMediaListActivity;
import app.selmevio.BaseScanResultActivity;

import app.platform.PlatformBridge;

import app.dialog.DelayedAction;
import app.dialog.TimedDialog;

import app.tasks.RunnableTask;

import app.config.RemoteConfig;

import app.analytics.ExperimentHelper;
import app.analytics.FeatureGate;

import ads2.AppHelper;

import app.utils.DebugLog;

import app.identity.AdConfig2;

import app.guest.GuestIdProvider;

import app.billing.holder.ActivityLifecycleTracker;
import app.billing.holder.AdStateListener;

import app.recall.RecallNotifier;

import app.banner.BannerManager;

import app.preview.BasePreviewActivity;

import app.recovery.ui.ContactRecoveryFragment;
import app.recovery.ui.ContactsFragment;

import app.admanager.FinishAdTracker;
import app.admanager.OpenAdManager;

import app.adevents.AdEventBus;

import ads.model.MediaPreviewActivity;

import ads.display.AdDisplayController;
import ads.display.FirstProviderController;
import ads.display.ModeThird;
import ads.display.NamedProviderController;

import ads.BaseAdDisplay;
import ads.PrimaryUserIdProvider;
import ads.SecondaryUserIdProvider;
import ads.SessionPlacement;

import ads2.Logger2;
import ads2.ThemeHelper;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.CommonPreScanActivity;
import melbenex.photosrecovery.allrecovery.activity.EnhanceActivity;
import melbenex.photosrecovery.allrecovery.activity.RecoveryFinishActivity;
import melbenex.photosrecovery.allrecovery.debugmodule.TestBannerActivity;
import melbenex.photosrecovery.allrecovery.ui.act.BackupListDetailActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactDeletedActivity;
import melbenex.photosrecovery.allrecovery.ui.act.ContactRecoverMainActivity;
import melbenex.photosrecovery.allrecovery.ui.act.JunkCleanFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDeleteFinishActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity;

import java.util.ArrayList;

// Routes each ad callback to the target object selected by kind.
public final class AdCallbackRouter extends AdCallback {
    /**
     * Selects the branch in every callback and is never reassigned, so one router instance always
     * serves the same target class. The kinds handled here run from 0 to 22.
     */
    public final int kind;
    /**
     * The runtime class of this object must match kind, for example a BannerManager for kind 20; a
     * mismatch throws ClassCastException at the cast. Only kind 21 checks it for null, and kinds
     * 8, 9, 13 and 16 of onPrepared never read it.
     */
    public final Object target;

    /**
     * Arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public AdCallbackRouter(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void doNothing() {}

    @Override
    public void onLoaded() {
        // Only kinds 3, 10, 11, 12, 14, 20 and 21 react to a load; any other kind returns without
        // effect.
        switch (kind) {
            case 3: {
                BaseScanResultActivity g = (BaseScanResultActivity) target;
                int scan = g.scanType;
                // Maps the screen's scan type to one static recall flag: 1 sets audio, 2
                // directory, 3 document and 8 scan. Any other value, such as 5, sets no flag.
                if (scan == 1) {
                    RecallNotifier.audioRecallEnabled = true;
                } else if (scan == 2) {
                    RecallNotifier.dirRecallEnabled = true;
                } else if (scan == 3) {
                    RecallNotifier.documentRecallEnabled = true;
                } else if (scan == 8) {
                    RecallNotifier.scanRecallEnabled = true;
                }
                return;
            }
            case 10: {
                NewPersonActivity g = (NewPersonActivity) target;
                // Dereferencing helper makes a null helper throw NullPointerException before the
                // platform flag is set.
                g.helper.getClass();
                PlatformBridge.setFlagC(true);
                // Runs BackgroundTask kind 6 on the shared executor, so its work leaves the
                // callback thread.
                AppExecutors.executor.execute(new BackgroundTask(6));
                return;
            }
            case 11: {
                NewPersonExpNativeActivity g = (NewPersonExpNativeActivity) target;
                g.tracker.getClass();
                PlatformBridge.setFlagD(true);
                ExperimentHelper.Companion.getClass();
                // Logs an experiment event with the activity as context, after flag D has been
                // set.
                ExperimentHelper.logEvent(g, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                return;
            }
            case 12: {
                ((NewPersonExperimentActivity) target).helper.getClass();
                PlatformBridge.setFlagE(true);
                return;
            }
            case 14: {
                CommonPreScanActivity g = (CommonPreScanActivity) target;
                int scan = g.scanType;
                if (scan == 1) {
                    RecallNotifier.audioRecallEnabled = true;
                } else if (scan == 2) {
                    RecallNotifier.dirRecallEnabled = true;
                } else if (scan == 3) {
                    RecallNotifier.documentRecallEnabled = true;
                } else if (scan == 8) {
                    RecallNotifier.scanRecallEnabled = true;
                }
                return;
            }
            case 20: {
                String p0 = AppHelper.decodeText("", "");
                DebugLog.debug(p0, AppHelper.decodeText("", ""));
                // Forwards only when the BannerManager has a listener; with none, the event is
                // just logged.
                AdCallback c = ((BannerManager) target).listener;
                if (c != null) {
                    c.onLoaded();
                }
                return;
            }
            case 21: {
                AdStateListener g = (AdStateListener) target;
                if (g != null) {
                    // The AdStateListener receives a null argument for the load start.
                    g.onLoadStart(null);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onClosed() {
        switch (kind) {
            case 1: {
                // Clears the callback held by the AdConfig2 singleton before the dialog finishes,
                // so that state no longer refers to this router.
                AdConfig2.getInstance().state.callback = null;
                TimedDialog g = (TimedDialog) target;
                // The state is written before tryFinish so that tryFinish sees the new value.
                g.state = 102;
                g.tryFinish();
                return;
            }
            case 13: {
                // Marks the open ad as shown and stamps lastResumeTime with the current time, then
                // tells OpenAdManager that the ad closed.
                OpenAdLoadingActivity.adShownFlag = true;
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                ActivityLifecycleTracker.lastResumeTime = System.currentTimeMillis();
                OpenAdManager.INSTANCE.onAdClose();
                return;
            }
            case 20: {
                String p0 = AppHelper.decodeText("", "");
                DebugLog.debug(p0, AppHelper.decodeText("", ""));
                AdCallback c = ((BannerManager) target).listener;
                if (c != null) {
                    c.onClosed();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onClicked() {
        switch (kind) {
            case 20: {
                String p0 = AppHelper.decodeText("", "");
                DebugLog.debug(p0, AppHelper.decodeText("", ""));
                // Relays the click to the banner's listener when one is set.
                AdCallback c = ((BannerManager) target).listener;
                if (c != null) {
                    c.onClicked();
                }
                return;
            }
            case 21: {
                // For kind 21 a click is passed to the listener as onImpression, not as a separate
                // click call.
                AdStateListener g = (AdStateListener) target;
                if (g != null) {
                    g.onImpression();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailed(String error) {
        // Holds target in a local so each case casts the same reference.
        Object self = target;
        switch (kind) {
            case 1: {
                TimedDialog g = (TimedDialog) self;
                // A timed-out dialog only logs the elapsed milliseconds since startTime and
                // schedules nothing more.
                if (g.isTimedOut()) {
                    Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + (System.currentTimeMillis() - g.startTime));
                } else {
                    Context ctx = g.getContext();
                    String tag = FeatureGate.TAG;
                    long delayMillis;
                    // With no context there is no configuration to read, so the delay falls back
                    // to 3000 ms.
                    if (ctx == null) {
                        delayMillis = 3000L;
                    } else {
                        boolean open = RemoteConfig.getInstance().openDebug;
                        // In debug mode the delay comes straight from AppSettings in milliseconds
                        // and is logged.
                        if (open) {
                            delayMillis = AppSettings.getInstance().debugDelayMillis;
                            Logger2.log(tag, AppHelper.decodeText("", "") + delayMillis);
                        } else {
                            String ADIntervalKey = AppHelper.decodeText("", "");
                            // The remote value is in seconds with a default of 3. The cast to long
                            // before multiplying keeps large values from overflowing int; for
                            // example 3 gives 3000 ms.
                            int seconds = AppHelper.getConfigInt(ctx, null, ADIntervalKey, 3);
                            DebugLog.log(tag, AppHelper.decodeText("", "") + seconds + AppHelper.decodeText("", ""));
                            delayMillis = (long) seconds * 1000;
                        }
                    }
                    // DelayedAction receives this router and the same delay that is used to post
                    // it on the dialog's handler.
                    g.handler.postDelayed(new DelayedAction(this, delayMillis, 0), delayMillis);
                }
                return;
            }
            case 8: {
                JunkCleanFinishActivity g = (JunkCleanFinishActivity) self;
                // Hides the container after a failure so no empty ad area stays on screen.
                g.adContainerOne.setVisibility(View.GONE);
                return;
            }
            case 9: {
                MediaDeleteFinishActivity g = (MediaDeleteFinishActivity) self;
                g.adContainer.setVisibility(View.GONE);
                return;
            }
            case 11: {
                int DEFAULT_TAB = NewPersonExpNativeActivity.DEFAULT_TAB;
                NewPersonExpNativeActivity g = (NewPersonExpNativeActivity) self;
                g.hideLottieAnimation();
                ViewPager2 vp = g.viewPager;
                // The event is logged only when the pager exists and shows page index 2.
                if (vp != null && vp.getCurrentItem() == 2) {
                    ExperimentHelper.Companion.getClass();
                    ExperimentHelper.logEvent(g, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                }
                return;
            }
            case 13: {
                OpenAdLoadingActivity g = (OpenAdLoadingActivity) self;
                // A retry via SwitchTask 14 is scheduled 500 ms later, but only while the activity
                // still marks an ad as pending.
                if (g.adPending) {
                    g.handler3.postDelayed(new SwitchTask(this, 14), 500L);
                }
                return;
            }
            case 16: {
                RecoveryFinishActivity g = (RecoveryFinishActivity) self;
                g.topAdContainer.setVisibility(View.GONE);
                return;
            }
            case 20: {
                String p0 = AppHelper.decodeText("", "");
                DebugLog.log(p0, AppHelper.decodeText("", "") + error);
                // Moves to the next entry in itemKeys. The increment happens before the bounds
                // check and is stored on the manager. With three keys, a failure at index 0 gives
                // 1 and loads the next, and a failure at index 2 gives 3, which ends the chain.
                int i = ++((BannerManager) self).index;
                BannerManager g = (BannerManager) self;
                ArrayList<?> list = g.itemKeys;
                // A null itemKeys list is treated the same as running out of entries.
                if (list != null && i < list.size()) {
                    String p0b = AppHelper.decodeText("", "");
                    DebugLog.log(p0b, AppHelper.decodeText("", "") + g.index);
                    g.loadNext(g.context);
                } else {
                    // On the last failure the manager is marked uninitialized and its listener
                    // receives the final error. Pending views are dismissed only when the manager
                    // does not use a custom layout.
                    g.initialized = false;
                    AdCallback c = g.listener;
                    if (c != null) {
                        c.onLoadFailed(error);
                    }
                    if (!g.customLayout) {
                        g.dismissPending();
                    }
                }
                return;
            }
            case 21: {
                AdStateListener g = (AdStateListener) self;
                // A null listener silently drops the failure.
                if (g != null) {
                    g.onLoadFailed(error);
                }
                return;
            }
            case 22: {
                MediaPreviewActivity g = (MediaPreviewActivity) self;
                g.adContainer.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onPrepared(Context ctx) {
        switch (kind) {
            case 0: {
                TestBannerActivity g = (TestBannerActivity) target;
                // The banner is shown only when the activity's container exists.
                LinearLayout l = g.bannerContainer;
                if (l != null) {
                    FirstProviderController.instance.showSized(g, l, R.color.common_background, R.color.common_background);
                }
                return;
            }
            case 1: {
                TimedDialog g = (TimedDialog) target;
                g.unusedToggle = true;
                // Measures time since the dialog started. With minDuration 2000 and 1500 ms
                // elapsed, RunnableTask 12 is posted for 500 ms later; with 2500 ms elapsed,
                // evaluateState runs at once. Equal values take the delayed path with a zero
                // delay.
                int elapsed = (int)(System.currentTimeMillis() - g.startTime);
                Logger2.log(AppHelper.decodeText("", ""), AppHelper.decodeText("", "") + elapsed);
                long diff = elapsed;
                long min = g.minDuration;
                if (diff > min) {
                    g.evaluateState();
                } else {
                    g.handler.postDelayed(new RunnableTask(this, 12), min - diff);
                }
                return;
            }
            case 2: {
                String p0 = AppHelper.decodeText("", "");
                // SessionPlacement.getOrCreate returns the placement for the given key, and the ad
                // is shown in the activity's container.
                SessionPlacement a = SessionPlacement.getOrCreate(p0);
                BackupListDetailActivity g = (BackupListDetailActivity) target;
                a.showInActivityDefault(g, g.adContainer);
                return;
            }
            case 3: {
                String p2str = AppHelper.decodeText("", "");
                BaseScanResultActivity g = (BaseScanResultActivity) target;
                // Appends the scan type to the prefix so each scan type gets its own named
                // controller; a scan type of 2 adds the suffix 2.
                NamedProviderController a = NamedProviderController.withName(p2str + g.scanType);
                a.showInActivity(g, g.loadingLayout);
                return;
            }
            case 4: {
                String p2str = AppHelper.decodeText("", "");
                BaseMediaListActivity g = (BaseMediaListActivity) target;
                // Here the media type is used as the suffix in the same way as the scan type
                // above.
                NamedProviderController a = NamedProviderController.withName(p2str + g.getMediaType());
                a.showInActivity(g, g.topLayout);
                return;
            }
            case 5: {
                String p2str = AppHelper.decodeText("", "");
                BaseFileListActivity g = (BaseFileListActivity) target;
                // This case uses the file type as the suffix.
                NamedProviderController a = NamedProviderController.withName(p2str + g.fileType);
                a.showInActivity(g, g.toolbarLayout);
                return;
            }
            case 6: {
                String p0 = AppHelper.decodeText("", "");
                SessionPlacement a = SessionPlacement.getOrCreate(p0);
                ContactDeletedActivity g = (ContactDeletedActivity) target;
                a.showInActivityDefault(g, g.adContainer);
                return;
            }
            case 7: {
                String p0 = AppHelper.decodeText("", "");
                BaseAdDisplay a = SessionPlacement.getOrCreate(p0);
                ContactRecoverMainActivity g = (ContactRecoverMainActivity) target;
                // Unlike the other placements, this one passes explicit light and dark background
                // colors.
                a.showAdOnActivity(g, g.contentLayout, R.color.common_background, R.color.common_background_dark);
                return;
            }
            case 8: {
                // Kinds 8, 9 and 16 only report the load to FinishAdTracker; their screens hide
                // containers only on failure.
                FinishAdTracker.INSTANCE.onAdLoaded();
                return;
            }
            case 9: {
                FinishAdTracker.INSTANCE.onAdLoaded();
                return;
            }
            case 10: {
                AdDisplayController a = ModeThird.instance;
                NewPersonActivity g = (NewPersonActivity) target;
                a.showInActivity(g, g.bottomBar);
                return;
            }
            case 11: {
                NewPersonExpNativeActivity g = (NewPersonExpNativeActivity) target;
                ViewPager2 vp = g.viewPager;
                // Only on page index 2, with both the pager and the panel present, the permission
                // panel is shown, attached to GuestIdProvider and its grant button is given a
                // click listener.
                if (vp != null && vp.getCurrentItem() == 2 && g.permissionPanel != null) {
                    g.permissionPanel.setVisibility(View.VISIBLE);
                    GuestIdProvider.instance.attach(g, g.permissionPanel);
                    View pp = g.permissionPanel;
                    View btn = pp != null ? pp.findViewById(R.id.btn_exp_grant_permission) : null;
                    if (btn != null) {
                        btn.setOnClickListener(new SwitchClickListener(g, 0));
                    }
                    ExperimentHelper.Companion.getClass();
                    ExperimentHelper.logEvent(g, AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                }
                // SwitchTask 2 is posted whenever the panel exists, whatever page is current.
                View p2 = g.permissionPanel;
                if (p2 != null) {
                    p2.post(new SwitchTask(g, 2));
                }
                return;
            }
            case 12: {
                BaseAdDisplay a = PrimaryUserIdProvider.getInstance3();
                NewPersonExperimentActivity g = (NewPersonExperimentActivity) target;
                // The ad is placed first and the bar is then hidden when page index 1 is showing.
                // The pager is read without a null check.
                a.showAdAt(g, g.bottomBar, ThemeHelper.getThemeResId());
                ViewPager2 vp = g.viewPager;
                if (vp.getCurrentItem() == 1) {
                    g.bottomBar.setVisibility(View.GONE);
                }
                return;
            }
            case 13: {
                // The open-ad manager is told the ad is ready; the target is not read.
                OpenAdManager.INSTANCE.onAdReady();
                return;
            }
            case 14: {
                BaseAdDisplay a = SecondaryUserIdProvider.getInstance4();
                CommonPreScanActivity g = (CommonPreScanActivity) target;
                a.showAdOnActivity(g, g.bannerContainer, R.color.common_background, R.color.common_background);
                return;
            }
            case 15: {
                EnhanceActivity g = (EnhanceActivity) target;
                LinearLayout l = g.adContainer;
                if (l != null) {
                    FirstProviderController.instance.showSized(g, l, R.color.common_background, R.color.common_background);
                }
                return;
            }
            case 16: {
                FinishAdTracker.INSTANCE.onAdLoaded();
                return;
            }
            case 17: {
                BasePreviewActivity g = (BasePreviewActivity) target;
                AdDisplayController adLoader = g.bannerAd;
                // Both the loader and the container must be present before the banner is sized
                // into place.
                if (adLoader != null && g.adContainer != null) {
                    adLoader.showSized(g, g.adContainer, R.color.common_background, R.color.common_background);
                }
                return;
            }
            case 18: {
                SessionPlacement a = SessionPlacement.getOrCreate(AppHelper.decodeText("", ""));
                ContactsFragment g = (ContactsFragment) target;
                // Fragments pass their host activity and ad container to the placement.
                a.showInActivityDefault(g.getHostActivity(), g.getAdContainer());
                return;
            }
            case 19: {
                SessionPlacement a = SessionPlacement.getOrCreate(AppHelper.decodeText("", ""));
                ContactRecoveryFragment g = (ContactRecoveryFragment) target;
                a.showInActivityDefault(g.getHostActivity(), g.adContainer);
                return;
            }
            case 20: {
                BannerManager g = (BannerManager) target;
                // Pending views are dismissed and the manager is marked uninitialized before the
                // listener hears of the prepared ad.
                g.dismissPending();
                DebugLog.debug(AppHelper.decodeText("", ""), AppHelper.decodeText("", ""));
                g.initialized = false;
                AdCallback c = g.listener;
                if (c != null) {
                    c.onPrepared(ctx);
                }
                return;
            }
            case 21: {
                AdStateListener g = (AdStateListener) target;
                if (g != null) {
                    g.onAdShown(ctx);
                }
                return;
            }
            default: {
                // Any kind without its own case, including 22, reports the load to AdEventBus.
                AdEventBus.INSTANCE.notifyLoaded();
                return;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean shown) {
        switch (kind) {
            case 13: {
                // The shown flag is ignored here, so OpenAdManager.onAdShow runs for both true and
                // false.
                OpenAdManager.INSTANCE.onAdShow();
                return;
            }
            case 20: {
                String p0 = AppHelper.decodeText("", "");
                DebugLog.debug(p0, AppHelper.decodeText("", ""));
                AdCallback c = ((BannerManager) target).listener;
                if (c != null) {
                    c.onVisibilityChanged(shown);
                }
                return;
            }
            case 21: {
                AdStateListener g = (AdStateListener) target;
                if (g != null) {
                    // The visibility flag is passed through unchanged.
                    g.onVisibilityChanged(shown);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPreloaded(Context ctx) {
        // Only kind 20 handles preloading; every other kind ignores it.
        if (kind == 20) {
            String p0 = AppHelper.decodeText("", "");
            DebugLog.debug(p0, AppHelper.decodeText("", ""));
            AdCallback c = ((BannerManager) target).listener;
            if (c != null) {
                c.onPreloaded(ctx);
            }
        }
    }
}
