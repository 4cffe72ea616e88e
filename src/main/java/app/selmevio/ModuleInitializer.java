/*
 * Reacts to ad lifecycle callbacks with one of eleven behaviours, chosen by the kind given at
 * construction. onAdLoaded fires the shared broadcaster matching the kind, and any code outside 0
 * to 9 falls to ProgressBroadcaster. For kind 5 it instead passes true to
 * engineDispatcher.sendOnMainThread. onAdShown acts only for kinds 3 and 5, and onLoadFailed only
 * for kind 5, which sends false through the same dispatcher.
 */
package app.selmevio;

import android.content.Context;

import callback.AdCallback;
import app.ui.AppContextHolder;
import app.listeners.DualCallbackBroadcaster;
import app.listeners.DualEventBroadcaster;
import app.listeners.DualSignalBroadcaster;
import app.listeners.DualStateBroadcaster;
import app.listeners.DualUpdateBroadcaster;
import app.notices.NoticeBroadcaster;
import app.notices.RecallBroadcaster;
import plugin.analytics.AnalyticsPlugin;
import plugin.analytics.MainThreadRequester;
import app.prefs.PrefsStore;
import app.recall.RecallNotifier;
import app.signals.ProgressBroadcaster;
import app.signals.ResultBroadcaster;
import app.signals.StatusBroadcaster;
import app.text.TextDecoder;
import ads2.AdsSettings;

public final class ModuleInitializer extends AdCallback {
    public final int kind;

    public ModuleInitializer(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public void onAdShown() {
        switch (this.kind) {
            case 3: {
                // Kind 3 only sets the static mainRecallEnabled flag; nothing in this class clears
                // it.
                RecallNotifier.mainRecallEnabled = true;
                break;
            }
            case 5: {
                // The result of getInstance is discarded. The preference write below uses the
                // application context taken from AppContextHolder.
                AdsSettings.getInstance();
                Context ctx = AppContextHolder.getAppContext();

                PrefsStore.Companion.getInstance(ctx).putBoolean(TextDecoder.decodeText("", ""), true);
                break;
            }
        }
    }

    @Override
    public void onLoadFailed(String instanceId) {
        switch (this.kind) {
            case 5: {
                MainThreadRequester dispatcher = AnalyticsPlugin.engineDispatcher;
                // engineDispatcher is a static field that can be null; in that case the failure
                // report is skipped with no fallback.
                if (dispatcher != null) {
                    String channelName = TextDecoder.decodeText("", "");
                    dispatcher.sendOnMainThread(
                            channelName,
                            false,
                            new app.config.SwitchSupplier(16));
                }
                break;
            }
        }
    }

    @Override
    public final void onAdLoaded(Context context) {
        switch (this.kind) {
            case 0:
                DualStateBroadcaster.instance.broadcastB();
                break;
            case 1:
                DualCallbackBroadcaster.instance.broadcastB();
                break;
            case 2:
                StatusBroadcaster.instance.broadcastB();
                break;
            case 3:
                RecallBroadcaster.instance.broadcastC();
                break;
            case 4:
                DualEventBroadcaster.instance.broadcastB();
                break;
            case 5: {
                MainThreadRequester dispatcher = AnalyticsPlugin.engineDispatcher;
                // Same null guard as in onLoadFailed, but it sends true, so the two callbacks
                // report opposite outcomes on the same channel.
                if (dispatcher != null) {
                    String channelName = TextDecoder.decodeText("", "");
                    dispatcher.sendOnMainThread(
                            channelName,
                            true,
                            new app.config.SwitchSupplier(16));
                }
                break;
            }
            case 6:
                NoticeBroadcaster.instance.broadcastC();
                break;
            case 7:
                DualSignalBroadcaster.instance.broadcastB();
                break;
            case 8:
                DualUpdateBroadcaster.instance.broadcastB();
                break;
            case 9:
                ResultBroadcaster.instance.broadcastB();
                break;
            // Any kind not listed above, including negative values, reaches ProgressBroadcaster.
            default:
                ProgressBroadcaster.instance.broadcastB();
                break;
        }
    }
}
