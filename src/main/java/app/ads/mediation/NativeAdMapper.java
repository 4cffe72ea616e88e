/*
 * Presents a loaded native ad (the zzbsz object) as a UnifiedNativeAdMapper. The constructor
 * copies the text assets, rating, store, advertiser, media aspect ratio, icon and images into the
 * mapper, rewrapping images as NativeImage. trackViews later binds the same ad object to a
 * NativeAdView, and the override flags leave click and impression recording to the SDK.
 */
package app.ads.mediation;

import android.view.View;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzbsz;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class NativeAdMapper extends UnifiedNativeAdMapper {
    public final zzbsz nativeAd;

    public NativeAdMapper(zzbsz nativeAd) {
        this.nativeAd = nativeAd;
        this.setHeadline(nativeAd.getHeadline());
        this.setBody(nativeAd.getBody());
        this.setCallToAction(nativeAd.getCallToAction());
        this.setStarRating(nativeAd.getStarRating());
        this.setStore(nativeAd.getStore());
        this.setAdvertiser(nativeAd.getAdvertiser());
        // Reads the mapper's own AdChoices content rather than the ad's, so the mapper keeps
        // whatever value it already held.
        this.setAdChoicesContent(this.getAdChoicesContent());
        if (nativeAd.getMediaContent() != null) {
            this.setMediaContentAspectRatio(nativeAd.getMediaContent().getAspectRatio());
        }

        if (nativeAd.getIcon() != null) {
            NativeAd.Image icon = nativeAd.getIcon();
            // The icon is rebuilt with the same drawable, URI and scale so that it fits the
            // mapper's image type.
            this.setIcon(new NativeImage(icon.getDrawable(), icon.getUri(), icon.getScale()));
        }

        ArrayList images = new ArrayList();
        // getImages() is iterated without a null check. Each image becomes a NativeImage with the
        // same drawable, URI and scale, in the same order.
        Iterator iterator = nativeAd.getImages().iterator();

        while(iterator.hasNext()) {
            NativeAd.Image image;
            images.add(new NativeImage((image = (NativeAd.Image) iterator.next()).getDrawable(), image.getUri(), image.getScale()));
        }

        this.setImages(images);
        if (nativeAd.getPrice() != null) {
            this.setPrice(nativeAd.getPrice());
        }

        if (nativeAd.getExtras() != null) {
            this.setExtras(nativeAd.getExtras());
        }

        // With both flags false, the SDK records clicks and impressions itself once trackViews
        // binds the ad.
        this.setOverrideClickHandling(false);
        this.setOverrideImpressionRecording(false);
    }

    @Override
    public boolean hasVideoContent() {
        // Any failure, including null media content, ends in false.
        try {
            if (this.nativeAd != null) {
                return this.nativeAd.getMediaContent().a();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void trackViews(View view, Map clickableAssetViews, Map nonClickableAssetViews) {
        // Views of any other type are ignored, so no ad is bound to them.
        if (view instanceof NativeAdView) {
            ((NativeAdView) view).setNativeAd(this.nativeAd);
        }

    }
}
