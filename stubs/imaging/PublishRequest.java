// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package imaging;

import android.content.Context;
import app.media.ImageRequest;
import app.tasks.AdConfig;
import app.tasks.Placement;
import org.json.JSONObject;

public class PublishRequest {
    public boolean reportErrors = true;

    public PublishRequest(AdConfig adConfig, Placement placement, Context context) {
    }

    public ImageRequest parseImage(JSONObject json, String adId) {
        return null;
    }

    public void logError(String message, String adId) {
    }
}
