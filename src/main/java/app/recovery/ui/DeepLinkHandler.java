/*
 * Packs several unrelated callbacks onto one object whose untyped state field each callback casts
 * to the type it needs: a RecoveryResultFragment for list labels, a LogEvent for analytics
 * forwarding, a zzib component for the deferred deep-link response and a BaseCEAdRewarded for
 * rewards. Which callbacks work depends on the constructor used or on log() having run, and a
 * mismatched state makes the cast throw. The deep-link path parses the response, checks that an
 * activity can open the link, saves it to shared preferences and only then broadcasts.
 */
package app.recovery.ui;

import app.callback.EventQueue;
import app.callback.EventTask;
import app.callback.LogEvent;
import app.chatstore.DeleteMediaBean;
import app.chatstore.HeaderItem2;
import threading.NamedThreadFactory;
import app.crash.analytics.AnalyticsEventReceiver;
import app.logging.LogSink;
import app.emoji.MetadataLoader;
import app.utils.DebugLog;
import ads2.AppInitializer;
import ads2.ConfirmationDialog;
import ads2.DispatchTask;
import ads2.ViewHolderBinder;
import com.google.android.gms.measurement.internal.zzpo;
import measurement.SessionState;
import app.measurement.lifecycle.NetworkResponseListener;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.lib.libbase.zjuibase.SelectableItem;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzib;
import com.meta.ads.internal.BaseCEAdRewarded;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeepLinkHandler implements HeaderLabeler, MetadataLoader, NetworkResponseListener,
        AnalyticsEventReceiver, LogSink, OnUserEarnedRewardListener {
    /**
     * Keeps the given object as state; formatTimestamp casts it to RecoveryResultFragment, so
     * instances used for list labels must be built this way.
     */
    public DeepLinkHandler(Object recoveryResultFragment) {
        this.state = recoveryResultFragment;
    }

    /**
     * Selector 5 stores an empty HashMap and any other value a new Handler; Handler's no-argument
     * constructor binds to the calling thread's Looper and throws if that thread has none.
     */
    public DeepLinkHandler(int i) {
        switch (i) {
            case 5:
                this.state = new HashMap();
                return;
            default:
                this.state = new Handler();
                return;
        }
    }

    public DeepLinkHandler() {
    }

    /**
     * Untyped slot read by every callback with a different cast; log() overwrites it, which
     * changes what the other callbacks see.
     */
    public Object state;

    /**
     * Copies every Bundle entry into a nested parameters object beside the name, e.g. a bundle
     * holding count=3 with name "open" gives name "open" and parameters {"count":3}. A null bundle
     * throws NullPointerException, and JSONObject.put rejects NaN or infinite numbers with
     * JSONException.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONObject extras = new JSONObject();
        for (String key : bundle.keySet()) {
            extras.put(key, bundle.get(key));
        }
        jsonObject.put("name", name);
        jsonObject.put("parameters", extras);
        return jsonObject.toString();
    }

    /**
     * Stores the event as state so later onEvent calls can reach its queue.
     */
    @Override
    public final void log(LogEvent logEvent) {
        state = logEvent;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Maximum pool size 1 means tasks run one at a time on a single worker, and core-thread
     * timeout lets that worker exit after 15 idle seconds; the executor itself is handed to
     * DispatchTask with this handler and the callback.
     */
    @Override
    public final void init(DebugLog debugLog) {
        ThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", true);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new DispatchTask(this, debugLog, threadPoolExecutor, 14));
    }

    /**
     * State must be the zzib component. The link is stored and announced only after a success
     * status with no exception, a JSON body with a non-empty deeplink, and an installed activity
     * able to VIEW it; each rejection below hands a message to a logger and returns.
     */
    @Override
    public final void onResponse(int httpCode, IOException exception, byte[] response) {
        zzib measurementComponent = (zzib) state;
        zzgt measurementLogger = measurementComponent.f;
        // Only 200, 204 and 304 count as success; e.g. a 404 returns here with the code and
        // exception passed along.
        if (httpCode != 200 && httpCode != 204 && httpCode != 304) {
            zzib.k(measurementLogger);
            measurementLogger.j.c(Integer.valueOf(httpCode), "Network Request for Deferred Deep Link failed. response, exception", exception);
            return;
        }
        if (exception == null) {
            SessionState consentConfig = measurementComponent.e;
            zzib.h(consentConfig);
            // Set before the body is inspected, so it ends up true even when the body is empty,
            // lacks a link or fails to parse.
            consentConfig.flag.set(true);
            if (response == null || response.length == 0) {
                zzib.k(measurementLogger);
                measurementLogger.n.a("Deferred Deep Link response empty.");
                return;
            }
            String responseBody = new String(response);

            try {
                JSONObject responseJson = new JSONObject(responseBody);
                // optString returns the empty default for a missing key, so an absent deeplink and
                // an empty one are rejected alike; missing campaign fields become empty strings
                // and a missing timestamp 0.0.
                String deepLink = responseJson.optString("deeplink", "");
                if (TextUtils.isEmpty(deepLink)) {
                    zzib.k(measurementLogger);
                    measurementLogger.n.a("Deferred Deep Link is empty.");
                    return;
                }
                String gclid = responseJson.optString("gclid", "");
                String gbraid = responseJson.optString("gbraid", "");
                String gadSource = responseJson.optString("gad_source", "");
                double timestamp = responseJson.optDouble("timestamp", 0.0);
                Bundle bundle = new Bundle();
                zzpo componentHolder = measurementComponent.i;
                zzib.h(componentHolder);
                zzib owner = (zzib) componentHolder.component;
                if (!TextUtils.isEmpty(deepLink)) {
                    Context context = owner.a;
                    PackageManager packageManager = context.getPackageManager();
                    Uri uri = Uri.parse(deepLink);
                    // Ask Android which apps can handle a VIEW intent with this URI.
                    List<ResolveInfo> intentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.VIEW", uri), 0);
                    // A link no activity resolves, such as an unknown scheme, gives an empty list
                    // and falls through to the validation failure below.
                    if (intentActivities != null && !intentActivities.isEmpty()) {
                        // gbraid and gad_source are added only when non-empty, while gclid is
                        // always put, even as an empty string.
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid);
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            bundle.putString("gad_source", gadSource);
                        }

                        bundle.putString("gclid", gclid);
                        bundle.putString("_cis", "ddp");
                        // The bundle is handed off before persistence, so it goes out even if the
                        // commit below fails and no broadcast follows.
                        measurementComponent.m.d0("auto", "_cmp", bundle);
                        if (TextUtils.isEmpty(deepLink)) {
                            return;
                        }
                        try {
                            SharedPreferences sharedPreferences = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("deeplink", deepLink);
                            // SharedPreferences has no double setter, so the raw IEEE 754 bits are
                            // stored; e.g. 1.0 becomes 0x3FF0000000000000, and readers must
                            // convert back with Double.longBitsToDouble.
                            editor.putLong("timestamp", Double.doubleToRawLongBits(timestamp));
                            // commit writes synchronously and reports failure; a false result
                            // returns before broadcasting, so receivers never hear of a link that
                            // was not saved.
                            if (!editor.commit()) {
                                return;
                            }
                        } catch (RuntimeException e) {
                            zzgt componentLogger = owner.f;
                            zzib.k(componentLogger);
                            componentLogger.g.b(e, "Failed to persist Deferred Deep Link. exception");
                            return;
                        }
                        // The broadcast carries no extras; receivers must read the link from the
                        // preferences written above, which is why persistence comes first.
                        Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");
                        Context context2 = owner.a;
                        // From API 34 the broadcast takes a separate call fed
                        // BroadcastOptions.makeBasic() as a Bundle; older releases use plain
                        // sendBroadcast.
                        if (Build.VERSION.SDK_INT >= 34) {
                            BroadcastOptions makeBasic = BroadcastOptions.makeBasic();
                            com.google.android.gms.internal.ads.c_2.g(context2, intent,
                                    com.google.android.gms.internal.ads.c_2.d(makeBasic).toBundle());
                            return;
                        } else {
                            context2.sendBroadcast(intent);
                            return;
                        }
                    }
                }
                zzib.k(measurementLogger);
                measurementLogger.j.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                return;
            } catch (JSONException e) {
                zzib.k(measurementLogger);
                measurementLogger.g.b(e, "Failed to parse the Deferred Deep Link response. exception");
            }
        } else {
            zzib.k(measurementLogger);
            measurementLogger.j.c(Integer.valueOf(httpCode), "Network Request for Deferred Deep Link failed. response, exception", exception);
        }
    }

    /**
     * A DeleteMediaBean's fileDownloadTime is read as epoch milliseconds, set on a Calendar and
     * formatted with the fragment's dateFormat; a HeaderItem2 returns its stored label; any other
     * item returns null.
     */
    public final String formatTimestamp(SelectableItem object) {
        if (object instanceof DeleteMediaBean) {
            long fileCreateAtMontoSecond = ((DeleteMediaBean) object).entity.fileDownloadTime;
            Object obj = Calendar.getInstance();
            ((Calendar) obj).setTimeInMillis(fileCreateAtMontoSecond);
            return ((RecoveryResultFragment) this.state).dateFormat.format(((Calendar) obj).getTime());
        } else if (object instanceof HeaderItem2) {
            return ((HeaderItem2) object).label;
        }
        return null;
    }

    @Override
    public final String formatLabel(SelectableItem item) {
        return formatTimestamp(item);
    }

    /**
     * Each call adds one more global-layout listener to the window's root view, giving
     * ViewHolderBinder this handler, that view and the callback.
     */
    public final void addLayoutListener(FragmentActivity activity, ConfirmationDialog callback) {
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHolderBinder(this, rootView, callback));
    }

    /**
     * Only DeleteMediaBean items get a header: its label comes from fileDownloadTime through
     * formatTimestamp, while its timestamp is copied from the item's separate date field.
     */
    @Override
    public final SelectableItem toHeader(SelectableItem item) {
        if (item instanceof DeleteMediaBean) {
            HeaderItem2 headerItem = new HeaderItem2();
            headerItem.label = formatTimestamp(item);
            headerItem.timestamp = ((DeleteMediaBean) item).date;
            return headerItem;
        }
        return null;
    }

    /**
     * Does nothing until log() has stored a LogEvent. The bundleToJson output is prefixed with
     * "$A$:" and submitted with its age since the queue's startTime, e.g. a queue started 2500 ms
     * earlier yields 2500; a JSONException silently drops the event.
     */
    @Override
    public void onEvent(String name, Bundle params) {
        LogEvent logEvent = (LogEvent) this.state;
        if (logEvent != null) {
            try {
                long elapsedMillis;
                String eventJson = "$A$:" + DeepLinkHandler.bundleToJson(params, name);
                EventQueue eventQueue = logEvent.queue;
                elapsedMillis = System.currentTimeMillis() - eventQueue.startTime;
                eventQueue.worker.executor.submit(new EventTask(eventQueue, elapsedMillis, eventJson, 0));
            } catch (JSONException e) {
            }
        }
    }

    /**
     * State must be a BaseCEAdRewarded; the reward is forwarded only when its mediation callback
     * is set.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Called when the user earns a reward from the rewarded ad.
        if (((BaseCEAdRewarded)state).mediationRewardedAdCallback != null) {
            ((BaseCEAdRewarded)state).mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

}
