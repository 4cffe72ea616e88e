/*
 * Screen shown before a media scan, where the user picks a quick or deep scan for the type passed
 * in through start. Either choice sets FeatureFlags.deepScanEnabled, hides the buttons, shows the
 * loading animation and posts a BackgroundTask after a configured delay in seconds.
 * startPendingScan opens the scanning screen at most once until onStop clears resultPending and
 * restores the buttons. The activity joins SummaryHolder's listener set in loadData and leaves it
 * in onDestroy, and it tracks pause state so a deferred launch can run in onResume.
 */
package melbenex.photosrecovery.allrecovery.activity;

import melbenex.photosrecovery.allrecovery.R;
import ads.model.BaseStorageActivity;

import ads2.AppHelper;
import ads2.ClickGuard;
import ads2.ScanTypeResolver;

import ads.SecondaryUserIdProvider;
import app.ads.callbacks.AdCallbackRouter;

import app.analytics.EventLogger;
import app.analytics.FeatureGate;

import app.cleanup.DialogHelper;
import app.cleanup.SummaryHolder;

import app.identity.AdConfig2;

import app.recall.RecallNotifier;

import app.scan.FeatureFlags;
import app.scan.ScanResultGrouper;
import app.scan.result.BaseScanResultActivity;

import app.task.BackgroundTask;

import app.core.TextCodec;

import app.ui.support.ActivityTracker;

import app.utils.DebugLog;

import app.work.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommonPreScanActivity
extends BaseStorageActivity
implements View.OnClickListener,
DialogHelper {
    /**
     * Defaults to 2 when the intent has no type extra; initViews overwrites it from the intent.
     */
    public int scanType = 2;
    /**
     * When true, the activity finishes itself right after handing off to the scanning screen.
     */
    public boolean finishOnDone;
    public TextView titleView;
    public TextView quickScanButton;
    public TextView deepScanButton;
    public LottieAnimationView loadingAnimation;
    public TextView progressHint;
    public LinearLayout bannerContainer;
    /**
     * Guards against opening the scanning screen twice. startPendingScan sets it and onStop clears
     * it.
     */
    public final AtomicBoolean resultPending = new AtomicBoolean(false);
    /**
     * True between onPause and onResume.
     */
    public boolean paused4;
    /**
     * Set while a launch waits for the activity to come back; onResume clears it and runs
     * startPendingScan.
     */
    public boolean pendingResume;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Launches this screen for a result with request code 9010. Only types 1, 2, 3 and 8 are
     * accepted, and each one also raises one RecallNotifier flag; any other type returns without
     * starting anything. Exceptions from the launch are printed and swallowed. For example, type 2
     * puts 2 in the intent and sets pendingDirRecall.
     */
    public static void start(FragmentActivity activity, int scanType, boolean finishOnDone, String extra) {
        try {
            Intent intent = new Intent(activity, CommonPreScanActivity.class);
            switch (scanType) {
                case 3: {
                    intent.putExtra(TextCodec.decode("", ""), 3);
                    RecallNotifier.INSTANCE.getClass();
                    RecallNotifier.pendingDocumentRecall = true;
                    break;
                }
                case 2: {
                    intent.putExtra(TextCodec.decode("", ""), 2);
                    RecallNotifier.INSTANCE.getClass();
                    RecallNotifier.pendingDirRecall = true;
                    break;
                }
                case 1: {
                    intent.putExtra(TextCodec.decode("", ""), 1);
                    RecallNotifier.INSTANCE.getClass();
                    RecallNotifier.pendingAudioRecall = true;
                    break;
                }
                case 8: {
                    intent.putExtra(TextCodec.decode("", ""), 8);
                    RecallNotifier.INSTANCE.getClass();
                    RecallNotifier.pendingScanRecall = true;
                    break;
                }
                default: {
                    return;
                }
            }
            // The finish flag is always written, while the optional string extra is written only
            // when it is non-empty.
            intent.putExtra(TextCodec.decode("", ""), finishOnDone);
            if (!TextUtils.isEmpty(extra)) {
                intent.putExtra(TextCodec.decode("", ""), extra);
            }
            activity.startActivityForResult(intent, 9010);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void initViews() {
        // If reading the intent fails, the error is printed and the defaults stay: type 2 and no
        // finish.
        try {
            this.scanType = this.getIntent().getIntExtra(TextCodec.decode("", ""), 2);
            this.finishOnDone = this.getIntent().getBooleanExtra(TextCodec.decode("", ""), false);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        View backView = this.findViewById(R.id.prescan_back);
        this.titleView = this.findViewById(R.id.prescan_title);
        this.quickScanButton = this.findViewById(R.id.prescan_quick_scan);
        this.deepScanButton = this.findViewById(R.id.prescan_deep_scan);
        this.loadingAnimation = this.findViewById(R.id.prescan_loading_anim);
        this.progressHint = this.findViewById(R.id.prescan_progress_hint);
        this.bannerContainer = this.findViewById(R.id.prescan_banner_container);
        this.quickScanButton.setOnClickListener(this);
        this.deepScanButton.setOnClickListener(this);
        backView.setOnClickListener(this);
        TextView textView = this.titleView;
        String title;
        // Picks the title string by type; an unknown type falls back to the video title, the same
        // one used for type 1.
        switch (this.scanType) {
            case 8: {
                title = this.getString(R.string.scan_status_document);
                break;
            }
            case 3: {
                title = this.getString(R.string.scan_status_audio);
                break;
            }
            case 2: {
                title = this.getString(R.string.scan_status_photo);
                break;
            }
            case 1: {
                title = this.getString(R.string.scan_status_video);
                break;
            }
            default: {
                title = this.getString(R.string.scan_status_video);
            }
        }
        textView.setText(title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_common_pre_scan;
    }

    @Override
    public final void setupImmersionBar(ImmersionBar immersionBar) {
        // The navigation bar is made transparent only on devices that have one, and dark status
        // icons are used unless night mode is on.
        if (ImmersionBar.hasNavigationBar(this)) {
            immersionBar.transparentNavigationBar();
        }
        immersionBar.titleBar(R.id.status_bar_view);
        immersionBar.fullScreen(true);
        immersionBar.navigationBarColor(R.color.banner_bg);
        immersionBar.statusBarColor(R.color.banner_bg);
        immersionBar.statusBarDarkFont(!this.nightMode);
        immersionBar.init();
    }

    /**
     * Registers this activity in SummaryHolder's shared listener set; onDestroy removes it, so
     * each add is paired with a remove.
     */
    @Override
    public final void loadData() {
        ((HashSet)SummaryHolder.summary.listeners).add(this);
    }

    /**
     * Logs the type's event only when the resolved name is non-empty; startScan repeats the same
     * check.
     */
    @Override
    public final void onSetupComplete() {
        int type = this.scanType;
        String defaultEvent = EventLogger.sourceEvent;
        String event = EventLogger.resolveEventName(type, TextCodec.decode("", ""));
        if (!TextUtils.isEmpty(event)) {
            d_2.p(this, EventLogger.eventNameFor(type), event, event);
        }
    }

    public final void startScan() {
        int type = this.scanType;
        String defaultEvent = EventLogger.sourceEvent;
        String event = EventLogger.resolveEventName(type, TextCodec.decode("", ""));
        if (!TextUtils.isEmpty(event)) {
            d_2.p(this, EventLogger.eventNameFor(type), event, event);
        }
        // The holder event is logged with the resolved name even when that name is empty.
        EventLogger.logHolderWithText(this, type, event);
        c_2.p(this, TextCodec.decode("", ""));
        // Each view is null-checked before use. 8 is GONE and 0 is VISIBLE, so the two buttons
        // give way to the animation and the hint.
        View quickButton = this.quickScanButton;
        if (quickButton != null) {
            quickButton.setVisibility(8);
        }
        View deepButton = this.deepScanButton;
        if (deepButton != null) {
            deepButton.setVisibility(8);
        }
        View animationView = this.loadingAnimation;
        if (animationView != null) {
            animationView.setVisibility(0);
            this.loadingAnimation.playAnimation();
        }
        View hintView = this.progressHint;
        if (hintView != null) {
            hintView.setVisibility(0);
        }
        Handler handler = this.mainHandler;
        BackgroundTask backgroundTask = new BackgroundTask(this, 4);
        String tag = FeatureGate.logTag;
        // The delay comes from a stored int in seconds that defaults to 2. With the default, the
        // task runs 2 × 1000 = 2000 ms later on the main looper.
        int delaySeconds = TextCodec.readInt(this, null, TextCodec.decode("", ""), 2);
        DebugLog.log(TextCodec.decode("", "") + delaySeconds + TextCodec.decode("", ""));
        handler.postDelayed(backgroundTask, delaySeconds * 1000L);
    }

    public final void startPendingScan() {
        // compareAndSet lets only the first caller launch the scanning screen; later calls do
        // nothing until onStop resets the flag.
        if (this.resultPending.compareAndSet(false, true)) {
            int type = this.scanType;
            boolean finishOnDone = this.finishOnDone;
            ScanTypeResolver.INSTANCE.getClass();
            BaseScanResultActivity.startScanningActivity(type, this, ScanTypeResolver.resolve(this), finishOnDone, false);
        }
        // Finishing is checked outside the guard, so with finishOnDone the activity closes even
        // when the launch was skipped.
        if (this.finishOnDone) {
            this.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // When the gate is on, an ad is shown over the top activity, if there is one, before this
        // activity finishes.
        if (FeatureGate.isAdFreeEnabled(this)) {
            AdConfig2.getInstance().getClass();
            Activity activity = ActivityTracker.getTopActivity();
            if (activity != null) {
                AdConfig2.getInstance().showAd(activity, true);
            }
        }
        this.finish();
    }

    @Override
    public void onClick(View view) {
        // Taps on the same view in quick succession are ignored.
        if (ClickGuard.isRapidClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.prescan_back) {
            this.onBackPressed();
        } else if (id == R.id.prescan_quick_scan) {
            int grouping = ScanResultGrouper.NONE;
            // Quick and deep scan differ only in this shared flag, which is set before startScan
            // so it is already in place when the delayed task runs.
            FeatureFlags.INSTANCE.deepScanEnabled = false;
            this.startScan();
        } else if (id == R.id.prescan_deep_scan) {
            int grouping = ScanResultGrouper.NONE;
            FeatureFlags.INSTANCE.deepScanEnabled = true;
            this.startScan();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With the gate on, permission settings are opened with argument 3 before the storage
        // check runs.
        if (FeatureGate.isAdFreeEnabled(this)) {
            AppUtils.openPermissionSettings(3L);
        }
        AppHelper.launchMainIfStorageGranted(this);
    }

    @Override
    public final void onDestroy() {
        // The animation is cancelled before teardown, and the listener and the ad are released
        // after super.onDestroy.
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        super.onDestroy();
        ((HashSet)SummaryHolder.summary.listeners).remove(this);
        SecondaryUserIdProvider.getInstance4().destroyAd(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused4 = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused4 = false;
        // The pending flag is cleared before startPendingScan is called, so the launch runs once
        // per deferral.
        if (this.pendingResume) {
            this.pendingResume = false;
            this.startPendingScan();
        }
        if (FeatureGate.isPreviewEnabled(this)) {
            // The callback is set before showAdInto, so it is in place for that load.
            SecondaryUserIdProvider.getInstance4().setCallback(new AdCallbackRouter(this, 14));
            SecondaryUserIdProvider.getInstance4().showAdInto(this, this.bannerContainer, R.color.banner_bg, R.color.banner_bg);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // When a launch happened, coming back here shows the choice buttons again and hides the
        // loading views, then clears resultPending so another scan can start.
        if (this.resultPending.get()) {
            View quickButton = this.quickScanButton;
            if (quickButton != null) {
                quickButton.setVisibility(0);
            }
            View deepButton = this.deepScanButton;
            if (deepButton != null) {
                deepButton.setVisibility(0);
            }
            LottieAnimationView animationView = this.loadingAnimation;
            if (animationView != null) {
                animationView.pauseAnimation();
                this.loadingAnimation.setVisibility(8);
            }
            View hintView = this.progressHint;
            if (hintView != null) {
                hintView.setVisibility(8);
            }
            this.resultPending.set(false);
        }
    }
}
