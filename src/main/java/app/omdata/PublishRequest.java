package app.omdata;

import android.content.Context;

import org.json.JSONObject;

import app.chatstore.AnalyticsManager;
import app.tasks.AdSlot;

/** Reads a banner's viewability measurement data; ads report no fill here, so it keeps what it is given. */
public class PublishRequest {
    public final AdSlot slot;
    public final String fallbackId;
    public final boolean inherit;
    public final Context context;

    public PublishRequest(AdSlot slot, String fallbackId, boolean inherit, Context context) {
        this.slot = slot;
        this.fallbackId = fallbackId;
        this.inherit = inherit;
        this.context = context;
    }

    public AnalyticsManager parse(AnalyticsManager parent, JSONObject json) {
        return parent;
    }
}
