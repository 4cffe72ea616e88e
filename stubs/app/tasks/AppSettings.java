// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import java.util.ArrayList;

import app.media.ImageRequest;
import common.AdTarget;

public class AppSettings {
    public MediaInfo media;
    public Object actionHandler;
    public final RenderOptions renderOptions = new RenderOptions();
    public ImageRequest primaryImage;
    public ImageRequest icon;
    public String title;
    public AdTarget adId;
    public final ArrayList<DialogItem> cards = new ArrayList<>();

    public ArrayList<DialogItem> getCards() {
        return cards;
    }
}
