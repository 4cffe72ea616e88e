package app.ads;

import app.adstatus.AdResult;

/** Told of a rewarded ad's life: load, display, click, reward, dismiss, failures. */
public interface AdListener {
    void onClick(AdInstance adInstance);

    void onDismiss(AdInstance adInstance);

    void onDisplay(AdInstance adInstance);

    void onFailedToShow(AdInstance adInstance);

    void onLoad(AdInstance adInstance);

    void onNoAd(AdResult adResult, AdInstance adInstance);

    void onReward(RewardData rewardData, AdInstance adInstance);
}
