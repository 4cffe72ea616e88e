package adsdk;

/** The engine of a full-screen promo. */
public class InterstitialPromoEngine extends PromoEngineBase {
}
