// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.adchoices;

import android.content.Context;

import org.json.JSONObject;

public final class AdCallback {
    public static Object create(JSONObject json, Object parent, String adUnit, String slotId, boolean show, Object config, Context context) {
        return null;
    }
}
