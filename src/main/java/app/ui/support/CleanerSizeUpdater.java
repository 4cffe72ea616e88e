/*
 * Pushes scan sizes into MainActivity's views and must run on the UI thread. A bytes value of -1
 * shows the cleaner item's progress, while a value of 0 or more shows its formatted size. The
 * header shows the scan icon while scanning, or else totalSize formatted. Every run also posts
 * MainTask mode 2 to the activity handler 200 ms later.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.MainActivity;

import ads2.AppHelper;

public final class CleanerSizeUpdater implements Runnable {
    public final MainActivity activity;
    public final long bytes;
    public final long totalSize;

    public CleanerSizeUpdater(MainActivity mainActivity, long bytes, long totalSize) {
        this.activity = mainActivity;
        this.bytes = bytes;
        this.totalSize = totalSize;
    }


    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // Progress shows only for exactly -1; values below -1 hide it and also set no size.
        mainActivity.cleanerItem.setShowProgress(this.bytes == -1);
        if (this.bytes > -1) {
            mainActivity.cleanerItem.setSizeStr(AppHelper.formatFileSize(this.bytes));
        }
        MainActivity mainActivity2 = this.activity;
        // Scheduled on every run, before the header is updated, whether or not a scan is active.
        mainActivity2.handler.postDelayed(new MainTask(this.activity, 2), 200);

        if (this.activity.scanning) {
            mainActivity2 = this.activity;
            mainActivity2.sizeText.setVisibility(8);
            mainActivity2.scanIcon.setVisibility(0);
        } else {
            mainActivity2 = this.activity;
            mainActivity2.scanIcon.setVisibility(8);
            mainActivity2.sizeText.setVisibility(0);
            String formatFileSize = AppHelper.formatFileSize(this.totalSize);
            mainActivity2.sizeText.setText(formatFileSize);
        }

    }
}
