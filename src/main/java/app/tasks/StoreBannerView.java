/*
 * Builds a RelativeLayout banner that creates an inner container and two image views tagged
 * "logo_image" and "store_image" through ImageResolver.setViewTag. The constructor also keeps the
 * given ImageResolver and compactMode flag, and creates a ClickDispatcher from the context.
 */
package app.tasks;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.color.ClickDispatcher;

public final class StoreBannerView extends RelativeLayout {

    public final ImageView logoImage;

    public final ImageView storeImage;

    public final ImageResolver config;

    public final boolean compactMode;

    public final ClickDispatcher imageLoader;

    public final RelativeLayout container;

    public StoreBannerView(Context context, ImageResolver config, boolean compactMode) {
        super(context);

        this.container = new RelativeLayout(context);

        this.logoImage = new ImageView(context);

        ImageResolver.setViewTag(this.logoImage, "logo_image");

        this.storeImage = new ImageView(context);

        ImageResolver.setViewTag(this.storeImage, "store_image");

        this.config = config;
        this.compactMode = compactMode;
        this.imageLoader = new ClickDispatcher(context, 4);
    }

}
