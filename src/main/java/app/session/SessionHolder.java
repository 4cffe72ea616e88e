/*
 * Bundles a context, an app config and a mutable map that starts empty for each instance; nothing
 * here fills or reads the map.
 */
package app.session;

import settings.AppConfig;

import android.content.Context;

import java.util.HashMap;

public final class SessionHolder {

    public final AppConfig config;
    public final HashMap cache = new HashMap();
    public final Context context;

    public SessionHolder(Context context, AppConfig config) {
        this.context = context;
        this.config = config;
    }
}
