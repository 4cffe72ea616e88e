package app.ads.mediation;

import app.logging.Logger2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.meta.ads.internal.BaseCEAdInterstitial;

/**
 * Load callback for the CE interstitial. It reports only load failures to the mediation callback.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
	@NonNull
	public final MediationAdLoadCallback loadCallback;
	@NonNull
	public final BaseCEAdInterstitial interstitial;
	@NonNull
	public final Context context;

    public InterstitialLoadListener(@NonNull BaseCEAdInterstitial background, @NonNull Context context, 
			@NonNull MediationAdLoadCallback loadCallback) {
        this.interstitial = background;
        this.context = context;
		this.loadCallback = loadCallback;
    }

    /**
     * Left empty, so the loaded ad is neither stored nor reported to loadCallback here.
     */
    @Override
    public void onAdLoaded(@NonNull InterstitialAd o) {}

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
		Logger2.getInstance().log(interstitial.getTag() + ":onAdFailedToLoad");
		// The message is prefixed with the tag, giving for example "Ad:No fill". The tag is also
		// used as the domain.
		loadCallback.onFailure(new AdError(loadAdError.a, 
				interstitial.getTag() + ":" + loadAdError.b, 
				interstitial.getTag(), null));
    }
}
