package app.tasks;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Locale;

import app.work.NetworkRequest;

/** Device, app, hardware and environment facts the ad SDK sends with its requests; collected off the main thread. */
public final class FingerprintDataProvider {
    public static final FingerprintDataProvider instance = new FingerprintDataProvider();

    public final Data deviceData = new Data();
    public final AppData appData = new AppData();
    public final Data hardwareData = new Data();
    public final Data environmentData = new Data();

    /** Facts as name and value. */
    public static class Data {
        public final HashMap<String, String> values = new HashMap<>();

        public synchronized void collect(Context context) {
            values.put("manufacturer", Build.MANUFACTURER);
            values.put("model", Build.MODEL);
            values.put("os_version", Build.VERSION.RELEASE);
            values.put("locale", Locale.getDefault().toLanguageTag());
        }

        public void load(Context context) {
            collect(context);
        }
    }

    /** The app's own facts and the ad manager it reports through. */
    public static class AppData extends Data {
        public NetworkRequest adManager;

        @Override
        public synchronized void load(Context context) {
            values.put("package", context.getPackageName());
        }
    }
}
