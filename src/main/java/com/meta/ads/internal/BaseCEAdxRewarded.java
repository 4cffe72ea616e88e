/*
 * Abstract rewarded-ad base mirroring BaseCEAdRewarded; unlike the Adx banner and interstitial
 * bases it keeps the plain RewardedAd type rather than an Ad Manager variant.
 */
package com.meta.ads.internal;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAd;

public abstract class BaseCEAdxRewarded extends BaseCEAdapter implements MediationRewardedAd {

    /**
     * Public so subclasses can report rewarded events, including an earned reward, to the SDK;
     * null until assigned.
     */
    public MediationRewardedAdCallback mediationRewardedAdCallback;
    private RewardedAd rewardedAd;

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration mediationRewardedAdConfiguration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
    }

    @Override // com.google.android.gms.ads.mediation.MediationRewardedAd
    public void showAd(Context context) {
    }
}
