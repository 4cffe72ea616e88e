/*
 * Handles a click in a single-choice dialog. In mode 0, the picked row index (0 to 5) selects a
 * string that is stored as testFullAd in the shared RemoteConfig and saved, and the dialog is then
 * dismissed. Any other mode hands the click to DebugLog and leaves the dialog open.
 */
package app.ads.callbacks;

import app.config.RemoteConfig;
import ads2.AppHelper;
import app.utils.DebugLog;

import android.content.DialogInterface;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction: 0 selects the store-and-save path, and every other value selects the
     * DebugLog path.
     */
    public final int mode;

    public ChoiceDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.mode != 0) {
            DebugLog.handleDialogClick();
            return;
        }
        String name = "";
        switch (which) {
            case 0:
                name = AppHelper.decode("", "");
                break;
            case 1:
                name = AppHelper.decode("", "");
                break;
            case 2:
                name = AppHelper.decode("", "");
                break;
            case 3:
                name = AppHelper.decode("", "");
                break;
            case 4:
                name = AppHelper.decode("", "");
                break;
            case 5:
                name = AppHelper.decode("", "");
                break;
        }
        RemoteConfig.getInstance().testFullAd = name;
        RemoteConfig.getInstance().saveConfig();
        dialog.dismiss();
    }
}
