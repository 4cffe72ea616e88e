// Stand-in for Google Mobile Ads: Ad Manager banner view.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.AdView;

public final class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
