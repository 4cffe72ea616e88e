// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.media;

import android.graphics.Bitmap;

public class ImageRequest {
    public final String url;
    public int width;
    public int height;
    public Bitmap bitmap;

    public ImageRequest(String url) {
        this.url = url;
    }

    public static ImageRequest of(String url) {
        return new ImageRequest(url);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
