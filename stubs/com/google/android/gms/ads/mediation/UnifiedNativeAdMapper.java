// Stand-in for Google Mobile Ads mediation: maps a network's native ad to AdMob's.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;
import com.google.android.gms.ads.formats.NativeAd;
import java.util.List;
import java.util.Map;

public abstract class UnifiedNativeAdMapper {
    /**
     * Only stored: no getter reads these back here, unlike the real mapper, which has one for
     * each.
     */
    private String headline, body, callToAction, store, advertiser, price;
    private Double starRating;
    private View adChoicesContent;
    private float mediaContentAspectRatio;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;
    private Bundle extras = new Bundle();
    private boolean overrideClickHandling, overrideImpressionRecording;

    public void setHeadline(String value) { headline = value; }

    public void setBody(String value) { body = value; }

    public void setCallToAction(String value) { callToAction = value; }

    public void setStarRating(Double value) { starRating = value; }

    public void setStore(String value) { store = value; }

    public void setAdvertiser(String value) { advertiser = value; }

    public void setPrice(String value) { price = value; }

    public View getAdChoicesContent() { return adChoicesContent; }

    public void setAdChoicesContent(View view) { adChoicesContent = view; }

    public void setMediaContentAspectRatio(float ratio) { mediaContentAspectRatio = ratio; }

    public void setIcon(NativeAd.Image image) { icon = image; }

    public void setImages(List<NativeAd.Image> list) { images = list; }

    public void setExtras(Bundle bundle) { extras = bundle; }

    public void setOverrideClickHandling(boolean value) { overrideClickHandling = value; }

    public void setOverrideImpressionRecording(boolean value) { overrideImpressionRecording = value; }

    /**
     * Fixed false in this stub; the real mapper returns what setHasVideoContent stored.
     */
    public boolean hasVideoContent() { return false; }

    public void trackViews(View containerView, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {}
}
