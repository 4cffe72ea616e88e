package app.ads.mediation;

import app.ads.RewardedAdCallback;

import app.logging.Logger2;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.meta.ads.internal.BaseCEAdRewarded;
import com.meta.ads.internal.BaseCEAdxRewarded;

/**
 * Full screen content callback; the variant selects the owning load callback:
 * 0 CE interstitial, 1 CE rewarded, 2 CE Adx interstitial, otherwise CE Adx rewarded.
 */
public final class FullScreenAdListener extends FullScreenContentCallback {

    /**
     * Cast on each event according to variant, so its concrete type must match the variant chosen
     * at construction.
     */
    @NonNull
    public final AdLoadCallback loadCallback;

    public final int variant;

    /**
     * variant decides how loadCallback is cast. 0 needs an InterstitialLoadListener and 2 an
     * InterstitialLoadCallback. 1 and any other value need a RewardedAdCallback, whose owner is
     * cast to BaseCEAdRewarded for 1 and to BaseCEAdxRewarded otherwise. A mismatch throws
     * ClassCastException at the first event.
     */
    public FullScreenAdListener(@NonNull AdLoadCallback loadCallback, int variant) {
        this.variant = variant;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // Each log line is the tag followed by the event name, so tag "Ad" gives "Ad:onAdClicked".
        switch (variant) {
            case 0: {
                super.onAdClicked();
                InterstitialLoadListener thiz = (InterstitialLoadListener) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdClicked");
                // The mediation callback may still be null when the event arrives. The event is
                // then logged but not forwarded.
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.reportAdClicked();
                }
                break;
            }

            case 1: {
                super.onAdClicked();
                // The rewarded callback lives on the owner, not on the load callback. Case 1 reads
                // it through a BaseCEAdRewarded cast and the default case through
                // BaseCEAdxRewarded.
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdRewarded) thiz.owner).getTag() + ":onAdClicked");
                if (((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.reportAdClicked();
                }
                break;
            }

            case 2: {
                super.onAdClicked();
                // Same as case 0 but through InterstitialLoadCallback. Both expose an interstitial
                // field with a tag and a mediationInterstitialAdCallback.
                InterstitialLoadCallback thiz = (InterstitialLoadCallback) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdClicked");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.reportAdClicked();
                }
                break;
            }

            default: {
                super.onAdClicked();
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdxRewarded) thiz.owner).getTag() + ":onAdClicked");
                if (((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.reportAdClicked();
                }
                break;
            }
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal and showing skip super, unlike the click, impression and failure handlers.
        switch (variant) {
            case 0: {
                InterstitialLoadListener thiz = (InterstitialLoadListener) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdDismissedFullScreenContent");
                // An interstitial dismissal maps to onAdClosed only; no video events are sent.
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.onAdClosed();
                }
                break;
            }

            case 1: {
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdRewarded) thiz.owner).getTag() + ":onAdDismissedFullScreenContent");
                // Rewarded variants report onVideoComplete before onAdClosed on every dismissal.
                // Nothing here checks how much of the video played, so an early close is also
                // reported as complete.
                if (((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.onVideoComplete();
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.onAdClosed();
                }
                break;
            }

            case 2: {
                InterstitialLoadCallback thiz = (InterstitialLoadCallback) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdDismissedFullScreenContent");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.onAdClosed();
                }
                break;
            }

            // Any variant other than 0, 1 or 2 lands here, so an unexpected value is handled as CE
            // Adx rewarded.
            default: {
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdxRewarded) thiz.owner).getTag() + ":onAdDismissedFullScreenContent");
                // Same order as case 1: complete, then closed.
                if (((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.onVideoComplete();
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.onAdClosed();
                }
                break;
            }
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // super runs before the null check in every case, so it is called even when nothing is
        // forwarded.
        switch (variant) {
            case 0: {
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialLoadListener thiz = (InterstitialLoadListener) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdFailedToShowFullScreenContent");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    // The AdError is passed on unchanged, without the tag prefix that load
                    // failures get.
                    thiz.interstitial.mediationInterstitialAdCallback.onAdFailedToShow(adError);
                }
                break;
            }

            case 1: {
                super.onAdFailedToShowFullScreenContent(adError);
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdRewarded) thiz.owner).getTag() + ":onAdFailedToShowFullScreenContent");
                if (((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.onAdFailedToShow(adError);
                }
                break;
            }

            case 2: {
                super.onAdFailedToShowFullScreenContent(adError);
                InterstitialLoadCallback thiz = (InterstitialLoadCallback) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdFailedToShowFullScreenContent");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.onAdFailedToShow(adError);
                }
                break;
            }

            default: {
                super.onAdFailedToShowFullScreenContent(adError);
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdxRewarded) thiz.owner).getTag() + ":onAdFailedToShowFullScreenContent");
                if (((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.onAdFailedToShow(adError);
                }
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        // Impressions are forwarded for all four variants behind the same null check.
        switch (variant) {
            case 0: {
                super.onAdImpression();
                InterstitialLoadListener thiz = (InterstitialLoadListener) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdImpression");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.reportAdImpression();
                }
                break;
            }

            case 1: {
                super.onAdImpression();
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdRewarded) thiz.owner).getTag() + ":onAdImpression");
                if (((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.reportAdImpression();
                }
                break;
            }

            case 2: {
                super.onAdImpression();
                InterstitialLoadCallback thiz = (InterstitialLoadCallback) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdImpression");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.reportAdImpression();
                }
                break;
            }

            default: {
                super.onAdImpression();
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdxRewarded) thiz.owner).getTag() + ":onAdImpression");
                if (((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.reportAdImpression();
                }
                break;
            }
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (variant) {
            case 0: {
                InterstitialLoadListener thiz = (InterstitialLoadListener) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdShowedFullScreenContent");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.onAdOpened();
                }
                break;
            }

            case 1: {
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdRewarded) thiz.owner).getTag() + ":onAdShowedFullScreenContent");
                // Opened is reported before video start for both rewarded variants. The
                // interstitial variants report only opened.
                if (((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.onAdOpened();
                    ((BaseCEAdRewarded) thiz.owner).mediationRewardedAdCallback.onVideoStart();
                }
                break;
            }

            case 2: {
                InterstitialLoadCallback thiz = (InterstitialLoadCallback) loadCallback;
                Logger2.getInstance().log(thiz.interstitial.getTag() + ":onAdShowedFullScreenContent");
                if (thiz.interstitial.mediationInterstitialAdCallback != null) {
                    thiz.interstitial.mediationInterstitialAdCallback.onAdOpened();
                }
                break;
            }

            default: {
                RewardedAdCallback thiz = (RewardedAdCallback) loadCallback;
                Logger2.getInstance().log(((BaseCEAdxRewarded) thiz.owner).getTag() + ":onAdShowedFullScreenContent");
                // As in case 1: opened, then video start.
                if (((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback != null) {
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.onAdOpened();
                    ((BaseCEAdxRewarded) thiz.owner).mediationRewardedAdCallback.onVideoStart();
                }
                break;
            }
        }
    }
}
