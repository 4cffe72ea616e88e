// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.media.ImageRequest;

public class BannerStyle {
    public int ctaButtonColor;
    public int ctaButtonTouchColor;
    public int ctaButtonTextColor;
    public int backgroundColor;
    public int textColor;
    public int titleTextColor;
    public int domainTextColor;
    public int progressBarColor;
    public int barColor;
    public float barOverlayAlpha;
    public ImageRequest storeIcon;
}
