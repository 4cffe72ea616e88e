// Stand-in for Google Mobile Ads: rewarded ad that never fills.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    /**
     * Only posts a no-fill error; the real SDK requests an ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError.postNoFill(callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {}

    public void show(Activity activity, OnUserEarnedRewardListener listener) {}
}
