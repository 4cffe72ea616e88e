package analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Facts about the user for the events. */
public final class UserStats {
    static final long NEW_USER_MS = 24L * 60 * 60 * 1000;

    private UserStats() {
    }

    /** Installed less than a day ago. */
    public static boolean isNewUser(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return System.currentTimeMillis() - info.firstInstallTime < NEW_USER_MS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
