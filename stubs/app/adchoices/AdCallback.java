// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.adchoices;

import android.content.Context;

import org.json.JSONObject;

import app.cleaner.MultiRoleHandler;

public final class AdCallback {
    public static MultiRoleHandler create(JSONObject json, Object parent, String adUnit, String slotId, boolean show, Object config, Context context) {
        return new MultiRoleHandler();
    }
}
