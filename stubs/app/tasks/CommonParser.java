// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

import android.content.Context;
import org.json.JSONObject;

/**
 * Parsing methods return null or do nothing; extractSource and resolveMraid just delegate to the
 * others.
 */
public class CommonParser {
    public final Object statsParser;

    public CommonParser(AdConfig adConfig, Placement placement, Context context, int mode) {
        this.statsParser = new StatsParser(adConfig, placement, context);
    }

    public void parseFields(JSONObject json, CustomView target) {
    }

    public static String parseSource(JSONObject json, Object errorHandler, ErrorTracker errors) {
        return null;
    }

    public static String wrapMraid(String script, String source) {
        return null;
    }

    public static String extractSource(JSONObject json, Object errorHandler, ParseConfig config) {
        return parseSource(json, errorHandler, ErrorTracker.DEFAULT);
    }

    public static String resolveMraid(String script, String source) {
        return wrapMraid(script, source);
    }
}
