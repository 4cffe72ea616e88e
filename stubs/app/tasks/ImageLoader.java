// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.widget.ImageView;

public final class ImageLoader {
    public static void load(app.media.ImageRequest image, ImageView view, Object callback) {
    }
}
