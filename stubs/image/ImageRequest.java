// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package image;

import android.graphics.Bitmap;
import java.util.HashMap;
import java.util.Map;

public class ImageRequest {
    public static final Map<String, Bitmap> cache = new HashMap<>();
    public String key;
    public int width;
    public int height;
    public Bitmap bitmap;
    public boolean useCache;
}
