/*
 * Click listener holding an int mode; onClick does nothing for mode 0, and for any other mode it
 * only reads VaultPinActivity.LOG_TAG into a local.
 */
package app.list;

import android.view.View;

import melbenex.photosrecovery.allrecovery.activity.VaultPinActivity;

public final class VaultClickListener implements View.OnClickListener {
    public final int mode;

    public VaultClickListener(int mode) {
        this.mode = mode;
    }

    private void handleEmptyClick(View v) {}

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                String tag = VaultPinActivity.LOG_TAG;
                break;
            }
        }
    }
}
