package app.popup;

import android.app.Activity;
import android.app.AlertDialog;

import app.home.DialogCallback;
import melbenex.photosrecovery.allrecovery.R;

/** The main page's own dialogs. */
public final class DialogHelper {

    private DialogHelper() {
    }

    /** The guide to what the app does, shown on the main page. */
    public static void showGuideDialog(Activity activity, DialogCallback callback) {
        show(activity, R.string.guide_tab_recover, R.string.guide_tab_clean, R.string.got_it, 0, callback);
    }

    /** Asks for notification access, which the WhatsApp message recovery needs. */
    public static void showNoticeDialog(Activity activity, DialogCallback callback) {
        show(activity, R.string.perm_notification_title, R.string.perm_notification_desc, R.string.ok, R.string.cancel, callback);
    }

    private static void show(Activity activity, int title, int message, int ok, int cancel, DialogCallback callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, callback);
        if (cancel != 0) {
            builder.setNegativeButton(cancel, callback);
        }
        builder.show();
    }
}
