package adsdk;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The layout of an image promo: one image filling the container. */
public class ImagePromoLayout extends FrameLayout {
    public final ImageView imageView;

    public ImagePromoLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(-1, -1));
    }
}
