// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import app.media.ImageRequest;
import java.util.ArrayList;

public class Banner extends BaseOverlay {
    public final BannerStyle style = new BannerStyle();
    public int styleId;
    public boolean closeOnClick;
    public boolean videoRequired;
    public VideoBanner video;
    public BaseOverlay endCard;
    public final ArrayList cards = new ArrayList();
    public ImageRequest adIconImage;
    public String adIconClickLink;
}
