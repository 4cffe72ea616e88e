// Stands in for an ad SDK internal (renamed in this tree): the base of the response parsers.
package app.tasks;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class LogFormatter {
    /** The response as JSON; null when it is not a JSON object. */
    public static JSONObject parseJson(String response, RequestContext request, ResponseContext responseContext, ArrayList callbacks, Object errorHandler, ParseMode mode) {
        try {
            return new JSONObject(response);
        } catch (Throwable e) {
            return null;
        }
    }
}
