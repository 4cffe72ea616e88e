package adslots;

/** A screen that hosts a banner and an interstitial ad. */
public interface AdHost {
    void loadBannerAd();

    void showInterstitialAd();
}
