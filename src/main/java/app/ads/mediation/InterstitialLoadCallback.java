/*
 * Handles interstitial load results for a BaseCEAdxInterstitial. A failure is logged and reported
 * as an AdError to the mediation callback, while onAdLoaded does nothing.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.meta.ads.internal.BaseCEAdxInterstitial;

import ads2.Logger2;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final BaseCEAdxInterstitial interstitial;
    public final Context context;
    public final MediationAdLoadCallback callback;

    public InterstitialLoadCallback(BaseCEAdxInterstitial interstitial, Context context, MediationAdLoadCallback callback) {
        this.interstitial = interstitial;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Logger2.getInstance().log(this.interstitial.getTag() + ":" + "onAdFailedToLoad");
        // For example, tag "X" and error message "No fill" give the message "X:No fill".
        String msg = this.interstitial.getTag() + ":" + error.getMessage();

        // Keeps the SDK error code, uses the adapter tag as the error domain, and passes no cause.
        AdError adError = new AdError(error.getCode(), msg, this.interstitial.getTag(), null);
        // callback is dereferenced directly, so it must be non-null when the load fails.
        this.callback.onFailure(adError);
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd ad) {
    }
}
