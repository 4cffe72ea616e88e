package adsdk;

import android.view.View;

/** A promo's view as the engine handles it. */
public interface PromoView {
    View asView();

    void destroy();

    View getCloseButton();
}
