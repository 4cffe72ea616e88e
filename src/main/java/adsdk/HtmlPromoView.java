package adsdk;

import android.view.View;

/** A promo view that shows an HTML banner. */
public interface HtmlPromoView extends PromoView {
    void setListener(HtmlViewListener listener);

    void setBanner(HtmlBanner banner);

    View getView();
}
