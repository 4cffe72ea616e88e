/*
 * Applies one size to MainActivity's views on the UI thread. Mode 0 ends the scan display,
 * swapping the scan icon for the formatted size and playing the scan animation if a scan was
 * running. Other modes update the cleaner item in the same way as CleanerSizeUpdater.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.MainActivity;
import melbenex.photosrecovery.allrecovery.view.CleanerItemView;

import ads2.AppHelper;

public final class MainUiUpdater implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final long sizeBytes;

    public MainUiUpdater(MainActivity mainActivity, long sizeBytes, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.sizeBytes = sizeBytes;
    }


    @Override
    public final void run() {
        String formatFileSize;
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.scanIcon.setVisibility(8);
                if (mainActivity.scanning) {
                    // Played only when scanning was still true; it is cleared right after, so a
                    // second run does not replay the animation.
                    mainActivity.scanAnimation.playAnimation();
                }
                mainActivity.scanning = false;
                mainActivity.sizeText.setVisibility(0);
                formatFileSize = AppHelper.formatFileSize(this.sizeBytes);
                mainActivity.sizeText.setText(formatFileSize);
                break;
            default:
                MainActivity activity = this.activity;
                CleanerItemView itemView = activity.cleanerItem;
                boolean z = false;
                // Exactly -1 shows progress with no size; values below -1 show neither progress
                // nor a size.
                if (this.sizeBytes == -1) {
                    z = true;
                }

                itemView.setShowProgress(z);
                if (this.sizeBytes > -1) {
                    itemView = activity.cleanerItem;
                    formatFileSize = AppHelper.formatFileSize(this.sizeBytes);
                    itemView.setSizeStr(formatFileSize);
                }

                break;
        }
    }
}
