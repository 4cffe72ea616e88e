/*
 * Turns the "statistics" array of an additionalData banner's JSON into StatEntry objects and
 * appends them to a TrackingEvents list. parseEvents walks the array and calls parseStatEntry for
 * each object in it.
 */
package app.tasks;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback.TrackingEvents;

/** Reads the statistics and events of an additionalData banner. */
public class AdditionalDataParser {
    public final AdRequest request;
    public final AdSlot slot;
    public final Context context;

    public AdditionalDataParser(AdRequest request, AdSlot slot, Context context) {
        this.request = request;
        this.slot = slot;
        this.context = context;
    }

    /** A stat with a type and url; null without them. */
    public StatEntry parseStatEntry(JSONObject json, float offset, ParseConfig config) {
        // optString does not throw on a missing key, so the isEmpty check below rejects any entry
        // that lacks either field.
        String type = json.optString("type");
        String url = json.optString("url");
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(url)) {
            return null;
        }
        StatEntry stat = new StatEntry();
        stat.type = type;
        stat.url = url;
        return stat;
    }

    /** Adds the banner's "statistics" entries to the events. */
    public void parseEvents(TrackingEvents events, JSONObject json, String adId, float offset, ParseConfig config) {
        // A banner with no "statistics" key, or with a value there that is not an array, adds
        // nothing.
        JSONArray array = json.optJSONArray("statistics");
        if (array == null) {
            return;
        }
        // Entries are first gathered in a local list in array order, then added in one addAll. For
        // example, [{type:"view",url:"u"}, 5, {type:"click"}] adds one entry, because non-objects
        // and incomplete objects are skipped.
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                StatEntry stat = parseStatEntry(item, offset, config);
                if (stat != null) {
                    list.add(stat);
                }
            }
        }
        events.addAll(list);
    }
}
