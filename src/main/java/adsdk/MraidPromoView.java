package adsdk;

import android.content.Context;

/** The web promo view for "mraid" banners. */
public class MraidPromoView extends WebPromoView {
    public MraidPromoView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
