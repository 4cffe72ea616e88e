/*
 * Ad callback for SplashActivity that forwards each ad event to DebugLog and to
 * AnalyticsPlugin.engineDispatcher. In every callback, modes 0, 1 and others run the same code, so
 * the mode only tells instances apart. A closed ad is sent with sendRequest, a failed load with
 * sendOnMainThread and false, a shown ad with sendOnMainThread and true, and a visibility change
 * hides activity.adContainer before calling sendAsTrue. Each forward is skipped when
 * engineDispatcher is null and passes a new SwitchSupplier(16).
 */
package app.ui.support;

import android.content.Context;
import android.view.View;

import melbenex.photosrecovery.allrecovery.SplashActivity;

import callback.AdCallback;
import app.config.SwitchSupplier;
import ads2.AppHelper;
import app.utils.DebugLog;
import plugin.analytics.AnalyticsPlugin;
import plugin.analytics.MainThreadRequester;

public final class SplashAdListener extends AdCallback {
    public final int mode;
    public final SplashActivity activity;


    public SplashAdListener(final SplashActivity activity, final int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        // All three branches are identical.
        switch (this.mode) {
            case 0:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher = AnalyticsPlugin.engineDispatcher;
                // With no dispatcher set, the close event is only logged.
                if (engineDispatcher != null) {
                    engineDispatcher.sendRequest(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
            case 1:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher2 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher2 != null) {
                    engineDispatcher2.sendRequest(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
            default:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher3 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher3 != null) {
                    engineDispatcher3.sendRequest(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
        }

    }

    @Override
    public final void onLoadFailed(final String error) {
        final StringBuilder sb;
        // All three branches are identical; only the log line carries the error text.
        switch (this.mode) {
            case 0:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                // The error is appended as given; a null error is appended as the text "null".
                sb.append(error);
                DebugLog.log(sb.toString());

                final MainThreadRequester engineDispatcher = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher != null) {
                    // The false flag marks a failed load; onAdShown sends true for the same kind
                    // of request.
                    engineDispatcher.sendOnMainThread(AppHelper.decodeText("", ""), false, new SwitchSupplier(16));
                    break;
                }
                break;
            case 1:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                sb.append(error);
                DebugLog.log(sb.toString());

                final MainThreadRequester engineDispatcher2 = AnalyticsPlugin.engineDispatcher;
                // A null dispatcher leaves the failure recorded only in the log.
                if (engineDispatcher2 != null) {
                    engineDispatcher2.sendOnMainThread(AppHelper.decodeText("", ""), false, new SwitchSupplier(16));
                    break;
                }
                break;
            default:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                sb.append(error);
                DebugLog.log(sb.toString());

                final MainThreadRequester engineDispatcher3 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher3 != null) {
                    engineDispatcher3.sendOnMainThread(AppHelper.decodeText("", ""), false, new SwitchSupplier(16));
                    break;
                }
                break;
        }

    }

    @Override
    public final void onAdShown(final Context context) {
        // All three branches are identical; nothing from the context is used in them.
        switch (this.mode) {
            case 0:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher != null) {
                    // The true flag marks a shown ad, in contrast to the false sent from
                    // onLoadFailed.
                    engineDispatcher.sendOnMainThread(AppHelper.decodeText("", ""), true, new SwitchSupplier(16));
                    break;
                }
                break;
            case 1:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher2 = AnalyticsPlugin.engineDispatcher;
                // With no dispatcher set, the shown event is only logged.
                if (engineDispatcher2 != null) {
                    engineDispatcher2.sendOnMainThread(AppHelper.decodeText("", ""), true, new SwitchSupplier(16));
                    break;
                }
                break;
            default:
                DebugLog.log(AppHelper.decodeText("", ""));

                final MainThreadRequester engineDispatcher3 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher3 != null) {
                    engineDispatcher3.sendOnMainThread(AppHelper.decodeText("", ""), true, new SwitchSupplier(16));
                    break;
                }
                break;
        }

    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        StringBuilder sb;
        // All three branches are identical, and the container is hidden whether visible is true or
        // false.
        switch (this.mode) {
            case 0:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                // The visible value only appears in the log line.
                sb.append(visible);
                DebugLog.log(sb.toString());
                final View adContainer = this.activity.adContainer;
                // The activity may have no ad container, in which case only the log and the
                // dispatcher call happen.
                if (adContainer != null) {
                    // GONE also removes the container from layout, so it takes no space on the
                    // splash screen.
                    adContainer.setVisibility(View.GONE);
                }

                final MainThreadRequester engineDispatcher = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher != null) {
                    // sendAsTrue takes no flag argument, unlike the sendOnMainThread calls in the
                    // other callbacks.
                    engineDispatcher.sendAsTrue(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
            case 1:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                sb.append(visible);
                DebugLog.log(sb.toString());
                final View adContainer2 = this.activity.adContainer;
                if (adContainer2 != null) {
                    adContainer2.setVisibility(View.GONE);
                }

                final MainThreadRequester engineDispatcher2 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher2 != null) {
                    engineDispatcher2.sendAsTrue(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
            default:
                sb = new StringBuilder();
                sb.append(AppHelper.decodeText("", ""));
                sb.append(visible);
                DebugLog.log(sb.toString());
                final View adContainer3 = this.activity.adContainer;
                if (adContainer3 != null) {
                    adContainer3.setVisibility(View.GONE);
                }

                final MainThreadRequester engineDispatcher3 = AnalyticsPlugin.engineDispatcher;
                if (engineDispatcher3 != null) {
                    engineDispatcher3.sendAsTrue(AppHelper.decodeText("", ""), new SwitchSupplier(16));
                    break;
                }
                break;
        }

    }
}
