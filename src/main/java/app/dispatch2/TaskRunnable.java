/*
 * Runs one of many small deferred actions chosen by an integer kind, so one Runnable class serves
 * unrelated jobs. Each instance fixes kind, target and payload in final fields at construction.
 * run switches on kind and casts target and payload to the types that case expects, so a
 * mismatched pair fails with ClassCastException only when run is called. Two cases delegate to
 * private helpers that hand a value to a lazy provider or to a pending queue.
 */
package app.dispatch2;

import app.tasks.ForwardingHandler;

import app.callback2.AppComponent;
import app.callback2.ResponseCallback;

import app.work.RequestHolder;

import app.tools.ResultWrapper;

import common.AppConstants;

import events.ChatController;
import events.PendingRequest;
import events.IndexedCallback;

import components.LazyProvider;
import components.PendingQueue;

import providers.AppConfig;
import providers.ProviderListener;

import keys.ServiceKey;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.D9_2;
import com.inmobi.media.E1_2;
import com.inmobi.media.E6_2;
import com.inmobi.media.F6;
import com.inmobi.media.H7_2;
import com.inmobi.media.Hd;
import com.inmobi.media.Ia_2;
import com.inmobi.media.J0_2;
import com.inmobi.media.J6_2;
import com.inmobi.media.Ma_2;
import com.inmobi.media.Q8;
import com.inmobi.media.S0_2;
import com.inmobi.media.T8_2;
import com.inmobi.media.U3_2;
import com.inmobi.media.Yd;
import com.inmobi.media.d2_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.p8_2;
import com.inmobi.media.za_2;

import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.activity.SettingActivity;
import melbenex.photosrecovery.allrecovery.ui.act.billing.NewBillingPageActivity;
import melbenex.photosrecovery.allrecovery.view.ItalicTextView;

import app.list.MainListAdapter;

import app.billing2.BillingBaseActivity;
import app.billing.model.BillingItem;

import app.recovery.ui.RecoveryResultFragment;
import app.recovery.ui.RecoveryPromoFragment;
import app.recovery.ui.AnimatedClickListener;
import app.recovery.ui.ScanResultFragment;
import app.recovery.ui.WhatsAppRecoveryFragment;

import app.chatstore.AnalyticsManager;
import app.melbenex.storage.StorageHelper;

import handlers.PendingHolder;
import app.logging.AppLogger;
import diagnostics.Loggers;

import video.SurfaceHolder2;
import kotlinx.coroutines.sync.Mutex;

import navigation.BaseActivity;
import navigation.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own case and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Argument for the chosen action; its required type depends on kind.
     */
    public final Object payload;
    /**
     * Object the action works on, cast per case; the constructor takes it before payload.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestHolder holder = (RequestHolder) this.target;
                ResponseCallback callback = (ResponseCallback) this.payload;
                // Synchronizes with any pending update of the callback before it is handed on
                synchronized (callback) {
                }
                // The holder's listener must be an AppComponent; the request is built for the
                // tracker's current key and dispatched with code 1020, wrapping the callback in an
                // IndexedCallback at index 1.
                AppComponent appComponent = (AppComponent) holder.listener;
                int level = AppConstants.level;
                ChatController collector = appComponent.host.collector;
                PendingRequest request = collector.createRequest((ServiceKey) collector.tracker.currentKey);
                collector.dispatch(request, 1020, new IndexedCallback(request, callback, 1));
                return;
            case 1:
                NewBillingPageActivity activity = (NewBillingPageActivity) this.target;
                // Single-element array used as an out parameter: the ID is written to adId[0] so
                // the caller can read it after this runs.
                String[] adId = (String[]) this.payload;
                AppLogger logger = Loggers.DEFAULT;
                try {
                    // getAdvertisingIdInfo blocks and throws when called on the main thread, so
                    // this kind must run on a background thread.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
                    if (advertisingIdInfo != null) {
                        String str = "";
                        // A null ID is stored as an empty string; a null info object leaves
                        // adId[0] untouched.
                        adId[0] = advertisingIdInfo.getId() != null ? advertisingIdInfo.getId() : str;
                        logger.log("BillingRepository ad_id get success：" + adId[0]);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    logger.log("BillingRepository ad_id get failed：" + e.getMessage());
                    return;
                }
            case 2:
                BillingBaseActivity billingActivity = (BillingBaseActivity) this.target;
                billingActivity.onBillingItemSelected((BillingItem) this.payload);
                return;
            case 3:
                ItalicTextView italicTextView = (ItalicTextView) this.target;
                Object obj2 = this.payload;
                // Vertical gradient from the top to the view's current height, with the payload
                // colors spread evenly because positions are null; a height of 0 before layout
                // gives a zero-length gradient.
                LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) italicTextView.getHeight(), (int[]) obj2, (float[]) null, Shader.TileMode.CLAMP);
                italicTextView.getPaint().setShader(linearGradient);
                // Redraw so the new shader takes effect.
                italicTextView.invalidate();
                return;
            case 4:
                SurfaceHolder2 surfaceHolder = (SurfaceHolder2) this.target;
                SurfaceTexture oldTexture = surfaceHolder.surfaceTexture;
                Surface surface = surfaceHolder.surface;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                // The new Surface is created and stored before the listeners are told, so each
                // listener switches its output to it.
                Surface surface2 = new Surface(newTexture);
                surfaceHolder.surfaceTexture = newTexture;
                surfaceHolder.surface = surface2;
                for (AppComponent appComponent2 : surfaceHolder.listeners) {
                    appComponent2.host.setOutputSurface(surface2);
                }
                // The old texture and surface are released only after every listener has moved to
                // the new surface, so none keeps drawing into a released one.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (surface != null) {
                    surface.release();
                    return;
                }
                return;
            case 5:
                BaseActivity.addObserverForBackInvoker((BaseActivity) this.target, (OnBackPressedCallback) this.payload);
                return;
            case 6:
                MainListAdapter adapter = (MainListAdapter) this.target;
                Object obj3 = this.payload;
                adapter.setItems((ArrayList) obj3, true);
                return;
            case 7:
                SettingActivity settingActivity = (SettingActivity) this.target;
                Object obj4 = this.payload;
                // getLineCount is 0 until the text is laid out, so the 14dp top and bottom padding
                // is applied only when the layout exists and the text already wraps onto two or
                // more lines.
                if (settingActivity.contentLayout != null && ((TextView) obj4).getLineCount() > 1) {
                    settingActivity.contentLayout.setPadding(0, settingActivity.getResources().getDimensionPixelOffset(R.dimen.dp_14), 0, settingActivity.getResources().getDimensionPixelOffset(R.dimen.dp_14));
                    return;
                }
                return;
            case 8:
                ((ValueAnimator) this.target).start();
                ((ValueAnimator) this.payload).start();
                return;
            case 9:
                Runnable runnable = (Runnable) this.payload;
                Mutex mutex = (Mutex) this.target;
                try {
                    // The finally releases the mutex even when the runnable throws, so the caller
                    // must have locked it beforehand; unlock with a null owner matches a lock
                    // taken without an owner.
                    runnable.run();
                    return;
                } finally {
                    mutex.unlock(null);
                }
            case 10:
                RecoveryPromoFragment promoFragment = (RecoveryPromoFragment) this.target;
                Object obj5 = this.payload;
                View view = promoFragment.pendingView;
                // The click listener is attached only when the fragment still holds its view;
                // otherwise nothing happens.
                if (view != null) {
                    view.setOnClickListener(new AnimatedClickListener(promoFragment, (LottieAnimationView) obj5));
                    return;
                }
                return;
            case 11:
                ScanResultFragment scanFragment = (ScanResultFragment) this.target;
                ArrayList<String> arrayList = (ArrayList) this.payload;
                ConcurrentHashMap<?, ?> selection = ScanResultFragment.savedSelection;
                AnalyticsManager store = AnalyticsManager.getInstance().getManager();
                try {
                    // Deletes each payload group name in one transaction; chat rows for a group
                    // are deleted only when at least one user row with that name was removed.
                    store.getDatabase().beginTransaction();
                    for (String str2 : arrayList) {
                        if (store.getDatabase().delete("whats_chat_user", "group_name = ?", new String[]{str2}) > 0) {
                            store.getDatabase().delete("whats_chat", "group_name =? ", new String[]{str2});
                        }
                    }
                    store.getDatabase().setTransactionSuccessful();
                } catch (Exception e2) {
                    e2.printStackTrace();
                } catch (Throwable th) {
                    store.getDatabase().endTransaction();
                    throw th;
                }
                store.getDatabase().endTransaction();
                // The follow-up task is posted to the fragment's handler whether or not the
                // deletes succeeded.
                scanFragment.handler.post(new app.selmevio.SwitchTask(scanFragment, 22));
                return;
            case 12:
                ForwardingHandler forwardingHandler = (ForwardingHandler) this.target;
                WhatsAppRecoveryFragment whatsAppFragment = (WhatsAppRecoveryFragment) forwardingHandler.target;
                // The payload's value is passed through to the folder access request, then a
                // follow-up holder with code 23 is posted to the fragment's refresh handler.
                StorageHelper.requestMediaFolderAccess(whatsAppFragment.requireHostActivity(), whatsAppFragment, ((ResultWrapper) this.payload).value);
                whatsAppFragment.refreshHandler.post(new PendingHolder(forwardingHandler, 23));
                return;
            case 13:
                String key = RecoveryResultFragment.AD_KEY;
                RecoveryResultFragment resultFragment = (RecoveryResultFragment) this.target;
                // Skips the update when the fragment no longer has a host activity, so results are
                // not applied to a detached fragment.
                if (resultFragment.getHostActivity() != null) {
                    resultFragment.loadStarted = false;
                    resultFragment.showResults();
                    resultFragment.resultsAdapter.setItems((ArrayList) this.payload, true);
                }
                return;
            // Kinds 14 and 17 to 28 and the default branch only forward target and payload, cast
            // to the listed types, to static methods of the ad library; the default branch needs
            // an Integer target and a Context payload.
            case 14:
                InMobiBanner.a((InMobiBanner) this.target, (Function0) this.payload);
                return;
            case 15:
                provide2();
                return;
            case 16:
                enqueue();
                return;
            case 17:
                D9_2.a((Q8) this.target, (T8_2) this.payload);
                return;
            case 18:
                E1_2.a((E1_2) this.target, (InMobiAudio) this.payload);
                return;
            case 19:
                E6_2.a((E6_2) this.target, (f2_2) this.payload);
                return;
            case 20:
                H7_2.a((d2_2) this.target, (H7_2) this.payload);
                return;
            case 21:
                Hd.a((Intent) this.target, (Context) this.payload);
                return;
            case 22:
                Ia_2.a((Ia_2) this.target, (String) this.payload);
                return;
            case 23:
                J0_2.a((p8_2) this.target, (S0_2) this.payload);
                return;
            case 24:
                J6_2.a((LinkedHashMap) this.target, (F6) this.payload);
                return;
            case 25:
                Ma_2.a((Ma_2) this.target, (za_2) this.payload);
                return;
            case 26:
                S0_2.a((S0_2) this.target, (Yd) this.payload);
                return;
            case 27:
                S0_2.a((S0_2) this.target, (JSONObject) this.payload);
                return;
            case 28:
                S0_2.a((Context) this.target, (S0_2) this.payload);
                return;
            default:
                U3_2.a((Integer) this.target, (Context) this.payload);
                return;
        }
    }

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Hands a value to a LazyProvider exactly once: a second call finds delegate no longer
     * NOT_PROVIDED and throws IllegalStateException.
     */
    private final void provide2() {
        LazyProvider lazyProvider = (LazyProvider) this.target;
        AppConfig loggingController = (AppConfig) this.payload;
        if (lazyProvider.delegate != LazyProvider.NOT_PROVIDED) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        ProviderListener listener;
        // The handler is taken and cleared and the delegate set under the provider's lock, so both
        // change together; the listener is then told outside the lock.
        synchronized (lazyProvider) {
            listener = lazyProvider.handler;
            lazyProvider.handler = null;
            lazyProvider.delegate = loggingController;
        }
        listener.onProvided(loggingController);
    }

    /**
     * Adds the payload's value to the queue, or buffers the payload itself while values is still
     * null.
     */
    private final void enqueue() {
        PendingQueue queue = (PendingQueue) this.target;
        AppConfig logEvent = (AppConfig) this.payload;
        synchronized (queue) {
            if (queue.values == null) {
                queue.pending.add(logEvent);
            } else {
                // get() is called only once values exists, so entries buffered in pending are not
                // evaluated here.
                queue.values.add(logEvent.get());
            }
        }
    }
}
