// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.tasks;

public class StatsUrlBuilder {
    public static void prepareStat(StatEntry stat) {
    }

    public static String getValidUrl(String url, boolean needDecode) {
        return url;
    }

    public static void reportEvent(Object placement, String event, int type, android.content.Context context) {
    }

    public static void track(String trackId, String event, int value, android.content.Context context) {
    }
}
