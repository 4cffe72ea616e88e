// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.callback.BannerCallback;
import app.media.ImageRequest;

public abstract class BaseCardData extends CustomView {
    public String id;
    public String headline;
    public String description;
    public String domain;
    public String ctaText;
    public float rating;
    public ImageRequest image;
    public Object clickData;
    public BannerCallback callback;

    public String getCtaText() {
        return ctaText;
    }
}
