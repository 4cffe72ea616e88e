// Stand-in for Google Mobile Ads internals: zzbsz, a native ad (never filled, so empty).
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.Collections;
import java.util.List;

public class zzbsz extends NativeAd {
    @Override public String getHeadline() { return null; }

    @Override public String getBody() { return null; }

    @Override public String getCallToAction() { return null; }

    @Override public Image getIcon() { return null; }

    @Override public List<Image> getImages() { return Collections.emptyList(); }

    @Override public String getPrice() { return null; }

    @Override public String getStore() { return null; }

    @Override public Double getStarRating() { return null; }

    @Override public String getAdvertiser() { return null; }

    @Override public Bundle getExtras() { return new Bundle(); }

    @Override public MediaContent getMediaContent() { return null; }

    @Override public void destroy() {}
}
