package app.init;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.platform2.Callback;

/** The storage permission: whether it is held, and the legacy request (code 12) with its callback. */
public final class AdsInitializer {
    public static Callback permissionCallback;

    private AdsInitializer() {
    }

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // True when the permission is already held; else asks for it and keeps the callback for the answer.
    public static boolean requestLegacyStoragePermission(Activity activity, Callback callback) {
        if (hasStoragePermission(activity)) {
            return true;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        return false;
    }

    // Path databases by key: "a" the junk paths, "c" the app caches.
    private static String databaseName(String key) {
        return "c".equals(key) ? "cache.db" : "junk.db";
    }

    /**
     * The path database named by key holds data of one version. When the stored version is not
     * the given one, the old file is dropped so that its helper builds it again. True when the
     * database can be used.
     */
    public static boolean verifyKey(Context context, String key, String storedVersion, String version) {
        if (version.equals(storedVersion)) {
            return true;
        }
        try {
            context.deleteDatabase(databaseName(key));
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean checkAndUpdate(Context context, String key, String storedVersion, String version) {
        return verifyKey(context, key, storedVersion, version);
    }
}
