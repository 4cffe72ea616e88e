/*
 * An AlertDialog builder for the test activity that always applies the app's light AppCompat alert
 * dialog style.
 */
package app.ads.callbacks;

import androidx.appcompat.app.AlertDialog;
import melbenex.photosrecovery.allrecovery.R;
import melbenex.photosrecovery.allrecovery.debugmodule.TestActivity;

public final class DebugDialog extends AlertDialog.Builder {

    public DebugDialog(TestActivity activity) {
        super(activity, R.style.LightAppCompatAlertDialog);
    }
}
