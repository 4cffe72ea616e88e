/*
 * Intent and device helpers: whether any activity can handle an intent, reading a system property
 * by reflection, pulling a number out of such a property with a regex, and whether a network is
 * connected. Most lookup failures come back as false, an empty string or 0 instead of an
 * exception.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IntentUtils {
    // package of the home screen app, looked up once
    public static String launcherPackage;

    private IntentUtils() {}

    public static boolean canResolve(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
            // default category count.
            return !context.getPackageManager().queryIntentActivities(intent, 65536).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSystemProperty(String name) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure,
            // including a missing class or method, gives an empty string.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Object value = properties.getMethod("get", String.class).invoke(null, name);
            return value != null ? value.toString() : "";
        } catch (Throwable e) {
            return "";
        }
    }

    // the first group of pattern in the property as a number, 0 when it does not match
    public static int readVersionProperty(String name, Pattern pattern) {
        Matcher matcher = pattern.matcher(getSystemProperty(name));
        // matches needs the whole value to fit: the pattern (\d+)\..* on 12.1 gives 12, and an
        // unset property gives 0.
        if (matcher.matches()) {
            try {
                return Integer.parseInt(matcher.group(1));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as unavailable.
        return info != null && info.isConnected();
    }
}
