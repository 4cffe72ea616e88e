// Stand-in for Google Mobile Ads mediation: rewarded events.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onAdFailedToShow(AdError error);

    void onVideoStart();

    void onVideoComplete();

    void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem);
}
