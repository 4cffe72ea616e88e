// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.ads;

import app.adstatus.AdResult;

public interface AdListener {
    void onClick(AdInstance adInstance);

    void onDismiss(AdInstance adInstance);

    void onDisplay(AdInstance adInstance);

    void onFailedToShow(AdInstance adInstance);

    void onLoad(AdInstance adInstance);

    void onNoAd(AdResult adResult, AdInstance adInstance);

    void onReward(RewardData rewardData, AdInstance adInstance);
}
