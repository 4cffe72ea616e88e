// Stands in for an ad SDK internal (renamed in this tree): the star rating of an ad.
package rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class StarsRatingView extends View {
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int starSize;
    public float starPadding;
    public float rating;
    public Bitmap bitmap;
    public boolean needsUpdate;

    public StarsRatingView(Context context) {
        super(context);
    }

    /** The outlines of count stars of the given half size, side by side from left. */
    public Path starsPath(int halfSize, int left, int count) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float cx = left + halfSize + i * (2 * halfSize + starPadding);
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? halfSize : halfSize * 0.4f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = halfSize + (float) (r * Math.sin(angle));
                if (p == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
        }
        return path;
    }
}
