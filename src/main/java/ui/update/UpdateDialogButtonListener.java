/*
 * Click handler for an update dialog whose action is fixed at construction. Action 0 records a
 * deferral in the server config preferences and dismisses the dialog. Any other action opens the
 * update URL from resources in a view intent, aimed at the com.android.vending package when it is
 * installed, and then reports that the store was opened.
 */
package ui.update;

import melbenex.photosrecovery.allrecovery.R;
import ads2.AppHelper;
import app.utils.DebugLog;
import app.ui.AppContextHolder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public final class UpdateDialogButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int buttonAction;

    public UpdateDialogButtonListener(Activity activity2, int i) {
        buttonAction = i;
        activity = activity2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index passed to onClick is ignored; only buttonAction decides the branch.
        switch (buttonAction) {
            case 0:
                // Stores 1 under update_later_count rather than incrementing it.
                AppHelper.getServerConfigPrefs(activity).edit().putInt("update_later_count", 1).apply();
                dialogInterface.dismiss();
                break;
            default:
                Activity activity2 = activity;
                String url = AppContextHolder.getAppContext().getString(R.string.update_url);
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageInfo packageInfo = null;
                    try {
                        // A lookup failure leaves packageInfo null, so the intent stays
                        // unrestricted and any app that can view the URL may handle it.
                        packageInfo = activity2.getPackageManager().getPackageInfo("com.android.vending", 8192);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (packageInfo != null) {
                        intent.setPackage("com.android.vending");
                    }
                    // When no app handles the intent, the exception is printed and
                    // DebugLog.onStoreOpened still runs.
                    activity2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                DebugLog.onStoreOpened();
                break;
        }
    }
}
