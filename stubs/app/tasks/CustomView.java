// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.callback.TrackingCollector;

/**
 * Holds shared ad content fields and tracking objects; the nested ClickTimer.schedule does
 * nothing.
 */
public abstract class CustomView {
    public String type;
    public String adId = "";
    public String description;
    public String lang;
    public String region;
    public String tracking;
    public String trackingLink;
    public Object stats;
    public Object ratingSource;
    public float skipTime;
    public int flags;
    public String displayStyle;
    public boolean hasVideo;
    public boolean showLogo;
    public boolean forceWebMediaPlayback;
    public boolean reportErrors = true;
    public int bgColor;
    public int bgTint;
    public int ctaColor;
    public app.media.ImageRequest closeIcon;
    public TrackingCollector statistics = new TrackingCollector(StatCategory.COMMON);
    public Object ctaData;
    public Object companionBanner;
    public Object viewabilityConfig;
    public final ClickTimer clickTimer = new ClickTimer();

    public static class ClickTimer {
        public void schedule(int kind, int delayMillis) {
        }
    }
    public final app.callback.TrackingEvents events = new app.callback.TrackingEvents();
    public int rank;
    public String title;
    public String placementId;
    public int position;
    public boolean required;
    public String imageUrl;
    public String encoded;
    public int version;
    public float skipOffset;
    public Boolean directLink;
    public Boolean openInBrowser;
    public Object multiRole;
}
