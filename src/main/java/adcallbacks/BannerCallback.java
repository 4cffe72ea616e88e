package adcallbacks;

/** A screen asked to show its banner or its interstitial ad. */
public interface BannerCallback {
    void showInterstitialAd();

    void showBannerAd();
}
