/*
 * Reads and sets the per-app languages through a LocaleManager passed in as Object; any other
 * object throws ClassCastException.
 */
package app.compat;

import android.app.LocaleManager;
import android.os.LocaleList;

/** The app languages the system keeps (API 33). */
public final class LocaleServiceHelper {
    public static LocaleList getLocales(Object service) {
        return ((LocaleManager) service).getApplicationLocales();
    }

    public static void setLocales(Object service, LocaleList locales) {
        ((LocaleManager) service).setApplicationLocales(locales);
    }
}
