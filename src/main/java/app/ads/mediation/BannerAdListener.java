package app.ads.mediation;

import app.logging.Logger2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.meta.ads.internal.BaseCEAdBanner;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxBanner;

/**
 * Banner listener shared by the CE banner (variant 0) and the CE Adx banner (any other variant).
 */
public final class BannerAdListener extends AdListener {
    /**
     * Read on every callback to pick the adapter type. It is final, so one listener serves one
     * banner kind.
     */
    public final int variant;
    @NonNull
    public final MediationAdLoadCallback loadCallback;
    @NonNull
    public final BaseCEAdapter adapter;
    @NonNull
    public final Context context;

    /**
     * flag becomes variant: 0 casts adapter to BaseCEAdBanner in every callback, and any other
     * value casts it to BaseCEAdxBanner. A mismatched adapter throws ClassCastException at the
     * first event.
     */
    public BannerAdListener(@NonNull BaseCEAdapter background, @NonNull Context context,
            @NonNull MediationAdLoadCallback loadCallback, int flag) {
        this.variant = flag;
        this.adapter = background;
        this.context = context;
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdClicked() {
        // Every handler except onAdFailedToLoad calls super first, so the base behavior runs even
        // when no mediation callback is set.
        switch (variant) {
            case 0: {
                super.onAdClicked();
                BaseCEAdBanner banner = (BaseCEAdBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdClicked");
                // The mediation callback may not be set yet. In that case the event is only logged
                // and not forwarded.
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.reportAdClicked();
                }
                break;
            }

            default: {
                super.onAdClicked();
                BaseCEAdxBanner banner = (BaseCEAdxBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdClicked");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.reportAdClicked();
                }
                break;
            }
        }
    }

    @Override
    public void onAdClosed() {
        switch (variant) {
            case 0: {
                super.onAdClosed();
                BaseCEAdBanner banner = (BaseCEAdBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdClosed");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.onAdClosed();
                }
                break;
            }

            default: {
                super.onAdClosed();
                BaseCEAdxBanner banner = (BaseCEAdxBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdClosed");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.onAdClosed();
                }
                break;
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        switch (variant) {
            case 0: {
                BaseCEAdapter banner = (BaseCEAdBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdFailedToLoad");
                // Does not call super. The message is prefixed with the adapter tag, so tag
                // "Banner" and message "No fill" give "Banner:No fill". The tag is also used as
                // the error domain.
                loadCallback.onFailure(new AdError(loadAdError.a,
                        banner.getTag() + ":" + loadAdError.b,
                        banner.getTag(), null));
                break;
            }

            default: {
                BaseCEAdapter banner = (BaseCEAdxBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdFailedToLoad");
                loadCallback.onFailure(new AdError(loadAdError.a,
                        banner.getTag() + ":" + loadAdError.b,
                        banner.getTag(), null));
                break;
            }
        }
    }

    @Override
    public void onAdImpression() {
        switch (variant) {
            case 0: {
                super.onAdImpression();
                BaseCEAdBanner banner = (BaseCEAdBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdImpression");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.reportAdImpression();
                }
                break;
            }

            default: {
                super.onAdImpression();
                BaseCEAdxBanner banner = (BaseCEAdxBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdImpression");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.reportAdImpression();
                }
                break;
            }
        }
    }

    /**
     * Left empty, so this listener never reports a successful load to loadCallback.
     */
    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdOpened() {
        switch (variant) {
            case 0: {
                super.onAdOpened();
                BaseCEAdBanner banner = (BaseCEAdBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdOpened");
                if (banner.mediationBannerAdCallback != null) {
                    banner.mediationBannerAdCallback.onAdOpened();
                }
                break;
            }

            default: {
                super.onAdOpened();
                BaseCEAdxBanner banner = (BaseCEAdxBanner) adapter;
                Logger2.getInstance().log(banner.getTag() + ":onAdOpened");
                if (banner.mediationBannerAdCallback != null) {
                    // Only the Adx variant also reports leaving the application when the ad opens.
                    // The CE variant reports only the open.
                    banner.mediationBannerAdCallback.onAdOpened();
                    banner.mediationBannerAdCallback.onAdLeftApplication();
                }
                break;
            }
        }
    }
}
