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
        notifyChanged();
    }
}
