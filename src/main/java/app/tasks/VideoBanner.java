// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.media.ImageRequest;
import java.util.ArrayList;
import media.VideoFile;

public class VideoBanner extends BaseOverlay {
    public float duration;
    public boolean autoPlay;
    public boolean autoMute;
    public boolean allowClose;
    public float allowCloseDelay;
    public boolean allowReplay;
    public boolean hasPause;
    public boolean hasCtaButton;
    public boolean showPlayerControls;
    public String closeActionText;
    public String replayActionText;
    public String closeDelayActionText;
    public final ArrayList companionBanners = new ArrayList();
    public ImageRequest previewImage;
    public CtaButton cta;
    public VideoFile videoFile;
    public Object vastAd;
    public Object analytics;
    public BaseOverlay overlay;
}
