package registry;

import app.ads.RewardedAdManager;
import interstitial.SaveInterstitialManager;

/** The rewarded ad of the enhance save page. */
public final class AdRegistry {
    public static final RewardedAdManager rewardedManager = SaveInterstitialManager.getInstance();

    private AdRegistry() {
    }
}
