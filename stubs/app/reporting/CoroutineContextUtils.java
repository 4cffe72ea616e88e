// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.reporting;

import android.content.Context;

public final class CoroutineContextUtils {
    public static void report(String key, String value, Context context) {
    }
}
