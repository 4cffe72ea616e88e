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
}
