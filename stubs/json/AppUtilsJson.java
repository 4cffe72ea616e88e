// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package json;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtilsJson {
    private AppUtilsJson() {
    }

    // a null or empty value leaves the key out
    public static void putOptional(JSONObject json, String key, String value) throws JSONException {
        if (value != null && !value.isEmpty()) {
            json.put(key, value);
        }
    }
}
