// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import android.widget.ImageView;

public class SmartImageView extends ImageView {
    public int imageWidth;
    public int imageHeight;

    public SmartImageView(Context context) {
        super(context);
    }
}
