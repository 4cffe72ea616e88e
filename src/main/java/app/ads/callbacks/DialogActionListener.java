/*
 * Serves two dialogs, and the constructor decides which one. Built from a TestActivity, it stores
 * the picked option as testAd in RemoteConfig, saves it, shows a toast and dismisses the dialog.
 * Built from a runnable and a context, it opens a page through zzs.r. The mode field, fixed in
 * each constructor, routes every onClick to one of these behaviours.
 */
package app.ads.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;

import ads.services.ErrorDialogRunnable;
import app.config.RemoteConfig;
import ads2.AppHelper;
import melbenex.photosrecovery.allrecovery.debugmodule.TestActivity;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int mode;

    /**
     * The runnable is not kept, and mode 1 sends every click to the default branch.
     */
    public DialogActionListener(ErrorDialogRunnable runnable, Context context) {
        this.mode = 1;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: // Stores the chosen option and saves it
                String mode = "";
                switch (which) {
                    case 0:
                        mode = AppHelper.decode("", "");
                        break;
                    case 1:
                        mode = AppHelper.decode("", "");
                        break;
                    case 2:
                        mode = AppHelper.decode("", "");
                        break;
                    case 3:
                        mode = AppHelper.decode("", "");
                        break;
                    case 4:
                        mode = AppHelper.decode("", "");
                        break;
                    case 5:
                        mode = AppHelper.decode("", "");
                        break;
                }
                // A row index outside 0 to 5 leaves mode at its initial value, and that value is
                // still stored and saved.
                RemoteConfig.getInstance().testAd = mode;
                RemoteConfig.getInstance().saveConfig();
                String message = AppHelper.decode("", "");
                // The cast holds because mode 0 is only set by the constructor that takes a
                // TestActivity.
                Toast.makeText((TestActivity) this.context, message, Toast.LENGTH_LONG).show();
                dialog.dismiss();
                break;

            default: // Opens the support page
                zzs adUtil = zzv.D.c;
                zzs.r(this.context, Uri.parse("https://support.google.com/dfo_premium/answer/7160685#push"));
                break;
        }
    }

    public DialogActionListener(TestActivity activity) {
        this.mode = 0;
        this.context = activity;
    }

    /**
     * Assigned by both constructors. It is used as a TestActivity for the toast and as a plain
     * Context for opening the page.
     */
    public final Context context;
}
