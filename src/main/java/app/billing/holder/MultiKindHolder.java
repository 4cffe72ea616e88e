package app.billing.holder;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import app.ads.AppOpenLoader;
import app.ads.BaseAdManager;
import app.billing.BillingRepositoryHolder;

/** Holds the app-open ad loaders and the one listener that follows their events. */
public final class MultiKindHolder implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    private static final MultiKindHolder INSTANCE = new MultiKindHolder();

    public final ArrayList<Object> ads = new ArrayList<>();
    public final AdStateListener second = new AdStateListener();

    public static MultiKindHolder getInstance() {
        return INSTANCE;
    }

    public AdStateListener getAdStateListener() {
        return second;
    }

    public void addListener(Object provider) {
        if (provider != null && !ads.contains(provider)) {
            ads.add(provider);
        }
    }

    /** Detaches the listener from every loader once an ad has closed or failed. */
    public void clearListeners() {
        for (Object ad : ads) {
            if (ad instanceof BaseAdManager) {
                ((BaseAdManager) ad).setCallback(null);
            }
        }
    }

    /** True when a loader holds an ad ready to show. */
    public boolean hasPendingItems() {
        for (Object ad : ads) {
            if (ad instanceof AppOpenLoader && ((AppOpenLoader) ad).isAdAvailable()) {
                return true;
            }
            if (ad instanceof LoadingAdUserIdProvider && ((LoadingAdUserIdProvider) ad).isLoaded()) {
                return true;
            }
        }
        return false;
    }

    /** Preloads the next app-open ad for a non-premium user. */
    public void notifyAppStart(Context context) {
        if (!(context instanceof Activity) || BillingRepositoryHolder.repository.isVip()) {
            return;
        }
        Activity activity = (Activity) context;
        for (Object ad : ads) {
            if (ad instanceof AppOpenLoader) {
                ((AppOpenLoader) ad).loadAd(activity);
            } else if (ad instanceof LoadingAdUserIdProvider) {
                LoadingAdUserIdProvider loader = (LoadingAdUserIdProvider) ad;
                if (!loader.getLoading() && !loader.isLoaded()) {
                    loader.load(activity);
                }
            }
        }
    }

    /** Tag its errors are reported under. */
    public final String firstValue = "MultiKindHolder";
    public int kind;
    public Object owner;
    public Object target;

    public MultiKindHolder() {
    }

    public MultiKindHolder(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    // 13: the remote config fetch came back; the helper may fetch again and the caller hears it worked.
    @Override
    public void onSuccess(Object result) {
        if (kind != 13) {
            return;
        }
        app.config2.RemoteConfigHelper helper = (app.config2.RemoteConfigHelper) owner;
        helper.fetching = false;
        app.config2.RemoteConfigHelper.lastFetchTime = System.currentTimeMillis();
        if (target != null) {
            ((app.listener.SwitchCallback) target).onResult(true);
        }
    }
}
