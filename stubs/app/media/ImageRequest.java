// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.media;

import android.graphics.Bitmap;
import java.util.HashMap;
import java.util.Map;

public class ImageRequest {
    public static final Map<String, Bitmap> cache = new HashMap<>();
    public final String url;
    public String key;
    public int width;
    public int height;
    public Bitmap bitmap;
    public boolean useCache;

    public ImageRequest(String url) {
        this.url = url;
        this.key = url;
    }

    public static ImageRequest of(String url) {
        return new ImageRequest(url);
    }

    public static ImageRequest of(int width, int height, String url) {
        ImageRequest request = new ImageRequest(url);
        request.width = width;
        request.height = height;
        return request;
    }

    public Bitmap getBitmap() {
        return useCache ? cache.get(key) : bitmap;
    }

    public static ImageRequest create(int width, int height, String url) {
        return of(width, height, url);
    }
}
