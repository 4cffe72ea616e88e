package app.analyticsconnector;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Which events other libraries may log through the analytics connector. */
public final class EventFilter {
    // Origins that may neither log nor listen through the connector.
    public static final Set<String> blockedOrigins = new HashSet<>(Arrays.asList("fcm", "frc"));
    // Event names only the measurement library itself logs.
    public static final Set<String> reservedNames = new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));
    // Parameter names only the measurement library sets.
    public static final Set<String> reservedParams = new HashSet<>(Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd"));

    private EventFilter() {
    }

    public static boolean paramsAllowed(Bundle params, String name) {
        if (params == null) {
            return true;
        }
        for (String key : reservedParams) {
            if (params.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    public static boolean eventAllowed(String origin, String name, Bundle params) {
        return name != null && !reservedNames.contains(name);
    }
}
