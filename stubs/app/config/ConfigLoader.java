// Stands in for an ad SDK internal (renamed in this tree): called members only, no work.
package app.config;

import android.content.Context;

public class ConfigLoader {
    public static final ConfigLoader instance = new ConfigLoader();

    public static void load(Context context, Object callback, ConfigLoader loader, boolean force) {
    }
}
