/*
 * Wraps an ImagePromoLayout as a PromoView. setBanner arms the layout's click listener and destroy
 * removes it, so clicks reach the listener only between those two calls.
 */
package adsdk;

import android.view.View;

import app.tasks.ImageBanner;

/** Puts an image banner in its layout; a tap reports a click to the listener. */
public class ImagePromoPresenter implements PromoView {
    public final ImagePromoLayout layout;
    public final PromoEventListener listener;
    public ImageBanner banner;

    public ImagePromoPresenter(ImagePromoLayout layout, PromoEventListener listener) {
        this.layout = layout;
        this.listener = listener;
    }

    public void setBanner(ImageBanner banner) {
        this.banner = banner;
        // Each click reports a null url, click type 1, and the banner captured at this call rather
        // than the current field.
        layout.setOnClickListener(v -> listener.onAdClicked(banner, null, 1, v.getContext()));
    }

    @Override
    public View asView() {
        return layout;
    }

    @Override
    public void destroy() {
        layout.setOnClickListener(null);
        banner = null;
    }

    @Override
    public View getCloseButton() {
        // Returns null, so the engine gets no close button from an image promo.
        return null;
    }
}
