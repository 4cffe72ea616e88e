/*
 * Abstract overlay view that tags its type as an overlay and holds image, ratio and visibility
 * flags.
 */
package app.tasks;

import app.media.ImageRequest;

public abstract class BaseOverlay extends CustomView {

    public float ratio;

     public ImageRequest image;

    public boolean visible = true;
    public boolean enabled = true;


    public BaseOverlay() {
        type = Defaults.OVERLAY;
    }
}
