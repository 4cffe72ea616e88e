/*
 * Click handler that records the offered update version and opens the store URL in a view intent
 * aimed at the com.android.vending package. If starting that fails, it retries without the
 * package, and then resets the deferral count to 0.
 */
package ui.update;

import ads2.AppHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class UpdateStoreClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String storeUrl;
    public final int updateVersion;

    public UpdateStoreClickListener(Activity activity2, int i, String str) {
        activity = activity2;
        updateVersion = i;
        storeUrl = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity2 = activity;
        // Saved before launching, so the version is recorded even if both launch attempts fail.
        AppHelper.getServerConfigPrefs(activity2).edit().putInt("update_version", updateVersion).apply();
        String str = storeUrl;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(268435456);
            intent.setPackage("com.android.vending");
            activity2.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The retry has no package restriction and no catch, so an exception here propagates
            // and the reset below does not run.
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent2.setFlags(268435456);
            activity2.startActivity(intent2);
        }
        AppHelper.getServerConfigPrefs(activity2).edit().putInt("update_later_count", 0).apply();
    }
}
