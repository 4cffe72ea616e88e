/*
 * An AdListener shared by two adapter kinds. When adType is 0, adapter is treated as a
 * BaseCEAdNative; any other value treats it as a BaseCEAdxNative. Each event logs "<tag>:<event>"
 * through Logger2 and, when the adapter's mediationNativeAdCallback is set, forwards the event to
 * it. Load failures are only logged, and a successful load does nothing here.
 */
package app.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.meta.ads.internal.BaseCEAdNative;
import com.meta.ads.internal.BaseCEAdapter;
import com.meta.ads.internal.BaseCEAdxNative;

import ads2.Logger2;

public final class CEAdListener extends AdListener {
    // 0: adapter is a BaseCEAdNative, otherwise a BaseCEAdxNative
    public final int adType;
    /**
     * Cast on every event according to adType, so an adapter of the other type throws
     * ClassCastException.
     */
    public final BaseCEAdapter adapter;
    public final Context context;

    public CEAdListener(BaseCEAdapter adapter, Context context, int adType) {
        this.adType = adType;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        // Both cases call super, log, then report the click to the mediation callback. They differ
        // only in the adapter cast.
        switch(this.adType) {
            case 0:
                super.onAdClicked();
                Logger2.getInstance().log(((BaseCEAdNative)this.adapter).getTag() + ":" + "onAdClicked");
                // With no callback, the click is logged but not reported.
                if (((BaseCEAdNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdNative)this.adapter).mediationNativeAdCallback.reportAdClicked();
                }
                break;
            default:
                super.onAdClicked();
                Logger2.getInstance().log(((BaseCEAdxNative)this.adapter).getTag() + ":" + "onAdClicked");
                if (((BaseCEAdxNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdxNative)this.adapter).mediationNativeAdCallback.reportAdClicked();
                }
        }

    }

    @Override
    public void onAdImpression() {
        switch(this.adType) {
            case 0:
                super.onAdImpression();
                Logger2.getInstance().log(((BaseCEAdNative)this.adapter).getTag() + ":" + "onAdImpression");
                if (((BaseCEAdNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdNative)this.adapter).mediationNativeAdCallback.reportAdImpression();
                }
                break;
            default:
                super.onAdImpression();
                Logger2.getInstance().log(((BaseCEAdxNative)this.adapter).getTag() + ":" + "onAdImpression");
                if (((BaseCEAdxNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdxNative)this.adapter).mediationNativeAdCallback.reportAdImpression();
                }
        }

    }

    @Override
    public void onAdOpened() {
        switch(this.adType) {
            case 0:
                super.onAdOpened();
                Logger2.getInstance().log(((BaseCEAdNative)this.adapter).getTag() + ":" + "onAdOpened");
                // An open is reported as two events in order: onAdOpened, then
                // onAdLeftApplication.
                if (((BaseCEAdNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdNative)this.adapter).mediationNativeAdCallback.onAdOpened();
                    ((BaseCEAdNative)this.adapter).mediationNativeAdCallback.onAdLeftApplication();
                }
                break;
            default:
                super.onAdOpened();
                Logger2.getInstance().log(((BaseCEAdxNative)this.adapter).getTag() + ":" + "onAdOpened");
                if (((BaseCEAdxNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdxNative)this.adapter).mediationNativeAdCallback.onAdOpened();
                    ((BaseCEAdxNative)this.adapter).mediationNativeAdCallback.onAdLeftApplication();
                }
        }

    }

    @Override
    public void onAdClosed() {
        switch(this.adType) {
            case 0:
                super.onAdClosed();
                Logger2.getInstance().log(((BaseCEAdNative)this.adapter).getTag() + ":" + "onAdClosed");
                // With no callback, the close is logged but not forwarded.
                if (((BaseCEAdNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdNative)this.adapter).mediationNativeAdCallback.onAdClosed();
                }
                break;
            default:
                super.onAdClosed();
                Logger2.getInstance().log(((BaseCEAdxNative)this.adapter).getTag() + ":" + "onAdClosed");
                if (((BaseCEAdxNative)this.adapter).mediationNativeAdCallback != null) {
                    ((BaseCEAdxNative)this.adapter).mediationNativeAdCallback.onAdClosed();
                }
        }

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Neither branch calls super or any mediation callback, and the error argument is never
        // read.
        switch(this.adType) {
            case 0:
                Logger2.getInstance().log(((BaseCEAdNative)this.adapter).getTag() + ":" + "onAdFailedToLoad");
                break;
            default:
                Logger2.getInstance().log(((BaseCEAdxNative)this.adapter).getTag() + ":" + "onAdFailedToLoad");
        }

    }

    @Override
    public void onAdLoaded() {
    }
}
