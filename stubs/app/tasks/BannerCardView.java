// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.widgets.RatingView;

/**
 * Creates its child views but never adds them to the layout, and bind ignores its arguments;
 * getters return those detached views.
 */
public class BannerCardView extends FrameLayout {
    private final SmartImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView domainView;
    private final Button ctaButton;
    private final RatingView ratingView;

    public BannerCardView(Context context, boolean largeScreen) {
        super(context);
        imageView = new SmartImageView(context);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        domainView = new TextView(context);
        ctaButton = new Button(context);
        ratingView = new RatingView(context);
    }

    public void bind(ImageResult header, Object clickData, ImageResult footer) {
    }

    public SmartImageView getSmartImageView() {
        return imageView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getDescriptionTextView() {
        return descriptionView;
    }

    public TextView getDomainTextView() {
        return domainView;
    }

    public Button getCtaButtonView() {
        return ctaButton;
    }

    public RatingView getRatingView() {
        return ratingView;
    }
}
