/*
 * Carries one argument and a case number and, when run, performs the action chosen by that number.
 * Most cases cast the argument and forward it to a static InMobi method. Case 21 builds emoji
 * metadata from a fetched font and hands it to the loader callback. Case 24 decides whether to
 * open the app-open ad loading screen over the current activity. Case 25 unbinds a view holder,
 * and the default clears a selection listener. The argument's actual type must match the case, or
 * the cast throws when run executes.
 */
package app.graphics;

import app.ads.callbacks.RemoteConfig;

import androidx.emoji2.text.EmojiCompat;

import app.analytics.FeatureGate;

import androidx.core.graphics.TypefaceCompat;

import app.ui.AppContextHolder;
import app.ui.SelectionListener;
import app.core.ConfigHelper;
import app.device.SystemUtils;
import app.font.FontRequestState;
import androidx.core.provider.FontsContractCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import app.billing.holder.ActivityLifecycleTracker;
import app.preview.BasePreviewActivity;
import ads.model.SelectionBase;
import app.color.ExecutorTask;
import app.utils.DebugLog;
import androidx.emoji2.text.MetadataRepo;

import ads2.AppHelper;
import ads2.Logger2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Network;
import android.os.Trace;
import android.webkit.WebView;

import androidx.appcompat.app.f.FeedbackActivity;
import androidx.appcompat.app.f.TermsOfUseActivity;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.atlaszz.core.activity.PolicyActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.G1_2;
import com.inmobi.media.J4_2;
import com.inmobi.media.M2_2;
import com.inmobi.media.O4_2;
import com.inmobi.media.Oe;
import com.inmobi.media.W9_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.Y3_2;
import com.inmobi.media.Ya_2;
import com.inmobi.media.c1_2;
import com.inmobi.media.d0_2;
import com.inmobi.media.d_2;
import com.inmobi.media.e3_2;
import com.inmobi.media.ic;
import com.inmobi.media.j5_2;
import com.inmobi.media.kf;
import com.inmobi.media.lf;
import com.inmobi.media.q2_2;
import com.inmobi.media.r3_2;
import com.inmobi.media.t1_2;
import com.inmobi.media.x1_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.my.target.common.MyTargetActivity;

import melbenex.photosrecovery.allrecovery.OpenAdLoadingActivity;
import melbenex.photosrecovery.allrecovery.SplashActivity;
import melbenex.photosrecovery.allrecovery.activity.CleanSimilarMediaActivity;
import melbenex.photosrecovery.allrecovery.activity.EmptyActivity;
import melbenex.photosrecovery.allrecovery.activity.LanguageEntranceActivity;
import melbenex.photosrecovery.allrecovery.activity.MediaListViewActivity;
import melbenex.photosrecovery.allrecovery.activity.NotificationActivity;
import melbenex.photosrecovery.allrecovery.activity.NotificationRecallActivity;
import melbenex.photosrecovery.allrecovery.activity.SettingActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultListActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultSecurityQuestionActivity;
import melbenex.photosrecovery.allrecovery.activity.VaultSelectActivity;
import melbenex.photosrecovery.allrecovery.debugmodule.TestActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaAudioListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.MediaDocumentListViewActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExpNativeActivity;
import melbenex.photosrecovery.allrecovery.ui.act.NewPersonExperimentActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import org.json.JSONObject;

import app.view.ViewPanelHolder;
import kotlin.jvm.functions.Function0;

public final class MultiActionRunnable implements Runnable {
    /**
     * Selects the branch; 0 through 25 each have a case and any other value takes the
     * selection-clearing default.
     */
    public final int status;
    /**
     * Single untyped argument, cast per case; case 25 accepts null, while the default needs a
     * non-null ExecutorTask whose target is a SelectionBase.
     */
    public final Object stubDemo;

    public MultiActionRunnable(Object data, int status) {
        this.status = status;
        this.stubDemo = data;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only case 24 sets this; it records whether a dialog on the current activity is showing.
        boolean dialogShowing = false;
        switch (this.status) {
            case 0:
                G1_2.a((G1_2) this.stubDemo);
                return;
            case 1:
                J4_2.a((J4_2) this.stubDemo);
                return;
            case 2:
                M2_2.a((ArrayList) this.stubDemo);
                return;
            case 3:
                O4_2.a((O4_2) this.stubDemo);
                return;
            case 4:
                Oe.a((Oe) this.stubDemo);
                return;
            case 5:
                W9_2.a((W9_2) this.stubDemo);
                return;
            case 6:
                Y1_2.a((Y1_2) this.stubDemo);
                return;
            case 7:
                Ya_2.b((JSONObject) this.stubDemo);
                return;
            case 8:
                com.inmobi.media.b_2.b((com.inmobi.media.b_2) this.stubDemo);
                return;
            case 9:
                c1_2.a((c1_2) this.stubDemo);
                return;
            case 10:
                d0_2.a((d0_2) this.stubDemo);
                return;
            case 11:
                e3_2.a((e3_2) this.stubDemo);
                return;
            case 12:
                com.inmobi.media.f0_2.b((d_2) this.stubDemo);
                return;
            case 13:
                // The argument must be a c_2 instance and is passed on as a Function0.
                com.inmobi.media.f0_2.a((Function0) (com.inmobi.media.c_2) this.stubDemo);
                return;
            case 14:
                ic.a((ic) this.stubDemo);
                return;
            case 15:
                j5_2.a((Y3_2) this.stubDemo);
                return;
            case 16:
                kf.a((lf) this.stubDemo);
                return;
            case 17:
                q2_2.a((WebView) this.stubDemo);
                return;
            case 18:
                r3_2.b((Network) this.stubDemo);
                return;
            case 19:
                t1_2.b((com.inmobi.media.k_2) this.stubDemo);
                return;
            case 20:
                x1_2.a((x1_2) this.stubDemo);
                return;
            case 21: {
                // Builds the emoji metadata from the fetched font and reports success or failure to the callback.
                FontRequestState fontRequestState = (FontRequestState) this.stubDemo;
                // If the callback has already been cleared, the task returns before fetching the
                // font at all.
                synchronized (fontRequestState.lock) {
                    if (fontRequestState.loadCallback == null) {
                        return;
                    }
                }
                try {
                    // The result code is checked before any decoding: only 0 proceeds, and any
                    // other code becomes a RuntimeException that the outer catch reports through
                    // onFailed.
                    FontsContractCompat.FontInfo fetchedFont = fontRequestState.fetchFonts();
                    int resultCode = fetchedFont.getResultCode();
                    if (resultCode == 2) {
                        synchronized (fontRequestState.lock) {
                        }
                    }
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        // Trace sections nest, with buildTypeface around createFromFontInfo and
                        // MetadataRepo.create; on both the normal and the throwing paths each
                        // section that began is ended, so begin and end calls stay paired.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = fontRequestState.context;
                        FontsContractCompat.FontInfo[] fonts = {fetchedFont};
                        Trace.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            // Builds a Typeface from the single fetched font with no cancellation
                            // signal and style 0.
                            typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        // Memory-maps the font file from its URI; MetadataRepo.create needs both
                        // this buffer and the Typeface, so either being null aborts with a
                        // RuntimeException.
                        java.nio.ByteBuffer mappedFont = TypefaceCompatUtil.mmap(fontRequestState.context, null, fetchedFont.getUri());
                        if (mappedFont == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = MetadataRepo.create(typeface, mappedFont);
                        } catch (Throwable createError) {
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; in that case the result is dropped.
                    synchronized (fontRequestState.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback loadCallback = fontRequestState.loadCallback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    // finish is called on both the success and the failure path, after the
                    // callback has been told.
                    fontRequestState.finish();
                    return;
                } catch (Throwable t) {
                    synchronized (fontRequestState.lock) {
                        EmojiCompat.MetadataRepoLoaderCallback loadCallback2 = fontRequestState.loadCallback;
                        if (loadCallback2 != null) {
                            loadCallback2.onFailed(t);
                        }
                    }
                    fontRequestState.finish();
                    return;
                }
            }
            case 22:
                InMobiUnifiedIdService.a((InMobiUserDataModel) this.stubDemo);
                return;
            case 23:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) this.stubDemo);
                return;
            case 24: {
                // Opens OpenAdLoadingActivity once the configured interval since lastResumeTime has passed,
                // unless the current activity is excluded or shows a dialog.
                ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) this.stubDemo;
                // While firstLaunch is false, a run only logs and sets it, so no ad opens on that
                // pass; every later run goes on to the timing check.
                if (!ActivityLifecycleTracker.firstLaunch) {
                    Logger2.write(ActivityLifecycleTracker.getLogTag(), ConfigHelper.decodeText("", ""));
                    ActivityLifecycleTracker.firstLaunch = true;
                    return;
                }
                Context appContext = AppContextHolder.getAppContext();
                String gateTag = FeatureGate.tag;
                long interval;
                // With no app context the interval is 120000 ms; otherwise it is read in seconds,
                // from RemoteConfig when openDebug is on or from ConfigHelper with a fallback of
                // 120.
                if (appContext == null) {
                    interval = 120000L;
                } else {
                    int seconds;
                    if (app.config.RemoteConfig.getInstance().openDebug) {
                        seconds = RemoteConfig.getInstance().openAdLoadIntervalTime;
                        DebugLog.print(ConfigHelper.decodeText("", "") + seconds);
                    } else {
                        seconds = ConfigHelper.getConfigInt(appContext, null, ConfigHelper.decodeText("", ""), 120);
                        DebugLog.print(ConfigHelper.decodeText("", "") + seconds);
                    }
                    // Converts seconds to milliseconds, so the fallback of 120 gives 120000.
                    interval = seconds * 1000;
                }
                // A lastResumeTime later than the current clock is reset to 0, which makes the
                // elapsed time large enough to pass the interval check.
                if (System.currentTimeMillis() < ActivityLifecycleTracker.lastResumeTime) {
                    ActivityLifecycleTracker.lastResumeTime = 0L;
                }
                // Example: with the 120000 ms interval, 90000 ms since the last resume logs and
                // returns, while 130000 ms goes on.
                long currentTimeMillis = System.currentTimeMillis() - ActivityLifecycleTracker.lastResumeTime;
                if (currentTimeMillis < interval) {
                    DebugLog.log(ActivityLifecycleTracker.getLogTag(), ConfigHelper.decodeText("", "") + currentTimeMillis + ConfigHelper.decodeText("", "") + interval + ConfigHelper.decodeText("", ""));
                    return;
                }
                DebugLog.log(ActivityLifecycleTracker.getLogTag(), ConfigHelper.decodeText("", "") + currentTimeMillis + ConfigHelper.decodeText("", "") + interval + ConfigHelper.decodeText("", ""));
                Activity activity = tracker.currentActivity;
                // With no tracked activity, nothing is shown.
                if (activity == null) {
                    return;
                }
                // Any listed activity type, or any activity that isExcludedActivity accepts, skips
                // the ad and reaches the final log.
                if (!(activity instanceof EmptyActivity) && !(activity instanceof SplashActivity) && !(activity instanceof AdActivity) && !(activity instanceof InMobiAdActivity) && !(activity instanceof AudienceNetworkActivity) && !(activity instanceof MyTargetActivity) && !(activity instanceof AppLovinFullscreenActivity) && !(activity instanceof SettingActivity) && !(activity instanceof TestActivity) && !(activity instanceof FeedbackActivity) && !(activity instanceof PolicyActivity) && !(activity instanceof TermsOfUseActivity) && !(activity instanceof LanguageEntranceActivity) && !(activity instanceof OpenAdLoadingActivity) && !(activity instanceof NewPersonActivity) && !(activity instanceof NewPersonExperimentActivity) && !(activity instanceof NewPersonExpNativeActivity) && !(activity instanceof NotificationActivity) && !(activity instanceof NotificationRecallActivity) && !(activity instanceof VaultListActivity) && !(activity instanceof VaultSelectActivity) && !(activity instanceof VaultPinActivity) && !(activity instanceof VaultSecurityQuestionActivity) && !ActivityLifecycleTracker.isExcludedActivity(activity)) {
                    Activity activity2 = tracker.currentActivity;
                    // Only these five activity types are checked for open dialogs; for any other
                    // type dialogShowing stays false.
                    if (activity2 instanceof MediaListViewActivity) {
                        MediaListViewActivity mediaListViewActivity = (MediaListViewActivity) activity2;
                        dialogShowing = AppHelper.isAnyDialogShowing(mediaListViewActivity.deleteDialog, mediaListViewActivity.pendingDialog, mediaListViewActivity.infoDialog);
                    } else if (activity2 instanceof MediaAudioListViewActivity) {
                        Dialog dialog = ((MediaAudioListViewActivity) activity2).confirmDialog;
                        dialogShowing = dialog != null && dialog.isShowing();
                    } else if (activity2 instanceof MediaDocumentListViewActivity) {
                        Dialog dialog2 = ((MediaDocumentListViewActivity) activity2).confirmDialog;
                        dialogShowing = dialog2 != null && dialog2.isShowing();
                    } else if (activity2 instanceof BasePreviewActivity) {
                        BasePreviewActivity basePreviewActivity = (BasePreviewActivity) activity2;
                        Dialog dialog3 = basePreviewActivity.mediaTask;
                        if (dialog3 != null && dialog3.isShowing()) {
                            dialogShowing = true;
                        } else {
                            Dialog dialog4 = basePreviewActivity.restoreTask;
                            if (dialog4 != null && dialog4.isShowing()) {
                                dialogShowing = true;
                            }
                        }
                    } else if (activity2 instanceof CleanSimilarMediaActivity) {
                        Dialog dialog5 = ((CleanSimilarMediaActivity) activity2).dialog;
                        dialogShowing = dialog5 != null && dialog5.isShowing();
                    }
                    // A showing dialog sends control to the final log instead of opening the
                    // loading screen.
                    if (!dialogShowing) {
                        Activity activity3 = tracker.currentActivity;
                        String decodeText = ConfigHelper.decodeText("", "");
                        app.config.RemoteConfig instance = app.config.RemoteConfig.getInstance();
                        boolean debugOpenOpenAd = instance.debugOpenOpenAd;
                        // checkFlag decides last, with RemoteConfig's debugOpenOpenAd passed in;
                        // if it returns false, nothing is started.
                        if (FeatureGate.checkFlag(activity3, decodeText, ConfigHelper.decodeText("", ""), debugOpenOpenAd)) {
                            try {
                                tracker.currentActivity.startActivity(new Intent(tracker.currentActivity, OpenAdLoadingActivity.class));
                                DebugLog.log(ActivityLifecycleTracker.getLogTag(), ConfigHelper.decodeText("", ""));
                                // adShowing is set only after startActivity returns; if it throws,
                                // the stack trace is printed and the flag is left unchanged.
                                ActivityLifecycleTracker.adShowing = true;
                                return;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                }
                // Reached when the activity is excluded or a dialog is showing, and logs which
                // activity was current.
                DebugLog.log(ActivityLifecycleTracker.getLogTag(), ConfigHelper.decodeText("", "") + tracker.currentActivity);
                return;
            }
            case 25:
                ViewPanelHolder viewPanelHolder = (ViewPanelHolder) this.stubDemo;
                // A null holder is ignored.
                if (viewPanelHolder != null) {
                    viewPanelHolder.bind(null);
                    return;
                }
                return;
            default:
                // Takes the listener from the SelectionBase that the ExecutorTask targets and
                // calls onSelectionCleared; a null listener is skipped.
                SelectionListener listener = ((SelectionBase) ((ExecutorTask) this.stubDemo).target).listener;
                if (listener != null) {
                    listener.onSelectionCleared();
                }
                return;
        }
    }
}
