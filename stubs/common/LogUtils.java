// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package common;

import android.util.Log;

public final class LogUtils {
    public static void logError(Throwable error, StringBuilder message, Object tag) {
        Log.e("AdSdk", message.append(error).toString());
    }
}
