/*
 * Handles a tap on a storage-grant button. It returns at once when storage access is already held.
 * Otherwise it opens the per-app all-files access settings page on API 30 and later, or shows the
 * runtime read and write storage prompt on older versions. The kind field is stored but onClick
 * never reads it.
 */
package app.selmevio;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.init.AdsInitializer;

/** Kind 0: a guide's grant button asks for storage access (the settings page on Android 11 and later). */
public final class SwitchClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SwitchClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (AdsInitializer.hasStoragePermission(activity)) {
            return;
        }
        // If the per-app settings intent cannot be started, the catch opens the general all-files
        // access list instead.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            // The activity's permission result callback receives request code 12 for this prompt.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
        }
    }
}
