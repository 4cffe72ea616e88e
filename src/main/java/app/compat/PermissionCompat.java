/*
 * Forwards a runtime permission request to ActivityCompat; the answer arrives in the activity's
 * onRequestPermissionsResult with the same request code.
 */
package app.compat;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Runtime permission requests. */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
