package app.tasks;

import android.content.Context;

/** The app's ad state shared by the screens. */
public class AdManager {
    private static AdManager instance;

    // Set when the app opens another app (share, view); the open ad skips that return.
    public boolean externalLaunch;
    public int changeCount;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void markExternalLaunch() {
        externalLaunch = true;
    }

    // The cached ad set changed.
    public void notifyChanged() {
        changeCount++;
    }

    // Log entries waiting for the transport, with the callback each one reports to.
    public final java.util.ArrayList<Object[]> scheduled = new java.util.ArrayList<>();

    public synchronized void schedule(Object entry, Object callback) {
        scheduled.add(new Object[]{entry, callback});
    }

    // File tasks (vault moves) that ended well; the ad pacing counts them.
    public int finishedTasks;

    public synchronized void onTaskFinished() {
        finishedTasks++;
    }

    // The app's stored settings, and the key of the flag set once the user went to rate the app or left a finish page's prompt.
    private Object storage;
    public String key = "rated";

    public synchronized Object getStorage() {
        if (storage == null) {
            storage = new ads2.PrefsHelper("app_settings");
        }
        return storage;
    }

    // The same settings, under the name the finish page's prompt uses.
    public Object getStore() {
        return getStorage();
    }

    // The same settings, under the name the rating dialog uses.
    public Object getListener() {
        return getStorage();
    }

    // Time of the last step past the finish page's rating prompt.
    public void saveTime(long time) {
        android.content.SharedPreferences prefs = ((ads2.PrefsHelper) getStorage()).prefs;
        if (prefs != null) {
            prefs.edit().putLong("prompt_time", time).apply();
        }
    }

    public long getSavedTime() {
        android.content.SharedPreferences prefs = ((ads2.PrefsHelper) getStorage()).prefs;
        return prefs == null ? 0L : prefs.getLong("prompt_time", 0L);
    }

    public boolean isRated() {
        android.content.SharedPreferences prefs = ((ads2.PrefsHelper) getStorage()).prefs;
        return prefs != null && prefs.getBoolean(key, false);
    }

    // The interstitial cached for the screens; loads report no fill here, so mostly none.
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitial;
    // its ad unit: a hidden value in the app, none here
    public String interstitialUnitId = "";

    public static AdManager getInstance() {
        return getInstance(null);
    }

    public void loadInterstitial(Context context) {
        if (interstitial != null || context == null) {
            return;
        }
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, interstitialUnitId,
                new com.google.android.gms.ads.AdRequest.Builder().build(),
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        interstitial = ad;
                    }
                });
    }

    public void showInterstitial(android.app.Activity activity) {
        com.google.android.gms.ads.interstitial.InterstitialAd ad = interstitial;
        if (ad == null || activity == null) {
            return;
        }
        interstitial = null;
        ad.show(activity);
    }

    public void showInterstitial() {
        showInterstitial(app.ui.support.ActivityTracker.getTopActivity());
    }

    // A file was restored or removed: the screens' cached ad state is out of date.
    public void refresh() {
    }

    public AdManager() {
    }

    // Mediation part of an ad response, read for one request and slot.
    public AdManager(Object parser, AdRequest request, AdSlot slot, Context context) {
    }

    // The mediation networks are stand-ins with no fill, so no mediation entry is offered.
    public MediationResult parseMediation(org.json.JSONObject json, app.listener.YearSelectListener errorHandler) {
        return null;
    }

    public static AdManager of(Context context) {
        return getInstance(context);
    }

    // A contact or file was handed to another app; its return skips the open ad.
    public void onAction() {
        markExternalLaunch();
    }

    // A backup was saved or a scan step ended: the state the screens read changed.
    public void update() {
        notifyChanged();
    }

    public void onActionFinished() {
        notifyChanged();
    }

    public static AdManager forContext(Context context) {
        return getInstance(context);
    }

    // A contact job ended: the state the screens read changed.
    public void load() {
        notifyChanged();
    }
}
