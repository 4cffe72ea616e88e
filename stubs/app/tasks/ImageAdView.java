// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.widget.ImageView;

public class ImageAdView extends ImageView {
    public ImageAdView(Context context) {
        super(context);
    }

    public void setImageData(app.media.ImageRequest image) {
        setImageBitmap(image != null ? image.getBitmap() : null);
    }
}
