/*
 * Handles ad events for the enhance-save screen, with the behavior picked by mode: 0 places a
 * banner, 1 drives a rewarded ad and 2 only reacts to close. In mode 1 the events share state on
 * the activity. onLoadStart shows a reusable loading dialog, stamps lastTimestamp and sets
 * isWaitingForReward, and then onPrepared or onLoadFailed clear that flag and close or keep the
 * dialog. A close in mode 1 or 2 starts the recovery job, and any event a mode does not handle
 * returns without effect.
 */
package app.activity.actions;

import melbenex.photosrecovery.allrecovery.R;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import callback.AdCallback;
import app.ads.RewardedAdManager;
import app.analytics.FailureReporter;
import ads.display.SecondProviderController;
import ads2.AppHelper;
import app.dialog.ScanListener;
import launcher.Logger2;
import registry.AdRegistry;
import app.selmevio.SwitchTask;
import app.text.TextDecoder;
import app.utils.DebugLog;

import melbenex.photosrecovery.allrecovery.activity.EnhanceSaveActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EnhanceSaveCallback extends AdCallback {

    /**
     * Selects the branch in every callback; values other than 0, 1 and 2 make all callbacks
     * no-ops.
     */
    public final int mode;
    public final EnhanceSaveActivity activity;

    public EnhanceSaveCallback(EnhanceSaveActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClosed() {

        EnhanceSaveActivity activity = this.activity;

        switch (mode) {

            case 1: {

                Logger2 logger = EnhanceSaveActivity.logger;

                // The close alone triggers the recovery job; no reward check happens in this
                // callback.
                activity.launchRecoveryJob();

                DebugLog.log(
                        TextDecoder.decodeText("", ""),
                        TextDecoder.decodeText("", "")
                );

                return;
            }

            case 2: {

                Logger2 logger = EnhanceSaveActivity.logger;

                activity.launchRecoveryJob();

                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onLoadFailed(String errorMessage) {

        switch (mode) {

            case 1: {

                FailureReporter.reportFailedType(
                        activity,
                        TextDecoder.decodeText("", "")
                );

                EnhanceSaveActivity activity = this.activity;

                Logger2 logger = EnhanceSaveActivity.logger;

                // Time since onLoadStart stamped lastTimestamp; for example, a failure 400 ms
                // after the start gives 400, so the else branch passes the remaining 600 ms.
                long elapsed = System.currentTimeMillis() - activity.lastTimestamp;

                // If at least a second has passed, the loading dialog closes and the failure toast
                // shows at once.
                if (elapsed >= 1000L) {

                    AppHelper.dismissDialogSafely(activity.cachedState);

                    AppHelper.showInfoIconToast(
                            activity,
                            activity.getString(R.string.enhance_failed)
                    );

                } else {

                    // less than a second since loading began: finish after the remaining time
                    BuildersKt.launch(
                            LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemainingDelayCoroutine(1000L - elapsed, activity, null));
                }

                // The flag is cleared on both branches, so the delayed exit prompt is no longer
                // held back by a pending load.
                activity.isWaitingForReward = false;

                DebugLog.log(
                        TextDecoder.decodeText("", ""),
                        "onAdLoadFailed error:" + errorMessage
                );

                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onPrepared(Context context) {

        EnhanceSaveActivity activity = this.activity;

        switch (mode) {

            case 0: {

                LinearLayout adview1 =
                        activity.adContainer;

                // The banner is placed only when the screen has a container for it.
                if (adview1 != null) {

                    SecondProviderController.INSTANCE.showSized(
                            activity,
                            adview1,
                            R.color.banner_bg,
                            R.color.banner_bg
                    );

                    // The container is read again before posting, and posting queues the
                    // SwitchTask on the view's message queue so it runs after this callback
                    // returns.
                    View adview2 =
                            activity.adContainer;

                    if (adview2 != null) {
                        adview2.post(new SwitchTask(activity, 15));
                    }
                }

                return;
            }

            case 1: {

                Logger2 logger = EnhanceSaveActivity.logger;

                boolean paused = activity.paused;

                // A paused screen does not show the ad now; needsRefresh records the skipped show,
                // and onVisibilityChanged later clears it.
                if (!paused) {

                    RewardedAdManager manager =
                            AdRegistry.rewardedManager;

                    manager.showAd(activity);

                    // The loading dialog from onLoadStart is dismissed only after the ad has been
                    // asked to show.
                    AppHelper.dismissDialogSafely(
                            activity.cachedState
                    );

                } else {

                    activity.needsRefresh = true;
                }

                activity.isWaitingForReward = false;

                DebugLog.log(
                        TextDecoder.decodeText("", ""),
                        TextDecoder.decodeText("", "")
                );

                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

        switch (mode) {

            case 1: {

                DebugLog.log(
                        TextDecoder.decodeText("", ""),
                        "" + visible
                );

                activity.needsRefresh = false;

                return;
            }

            default:
                return;
        }
    }

    @Override
    public void onLoadStart(Context context) {

        switch (mode) {

            case 1: {

                EnhanceSaveActivity activity = this.activity;

                // The loading dialog is built once and kept on the activity, so repeated loads
                // reuse the same instance that the other callbacks dismiss.
                if (activity.cachedState == null) {

                    activity.cachedState =
                            new ScanListener(
                                    activity,
                                    0
                            );
                }

                activity.isWaitingForReward = true;

                long now =
                        System.currentTimeMillis();

                // Stamped before the dialog shows; onLoadFailed measures its one-second minimum
                // display from this value.
                activity.lastTimestamp = now;

                AppHelper.showDialogSafely(
                        activity,
                        activity.cachedState
                );

                DebugLog.log(
                        TextDecoder.decodeText("", ""),
                        TextDecoder.decodeText("", "")
                );

                return;
            }

            default:
                return;
        }
    }
}
