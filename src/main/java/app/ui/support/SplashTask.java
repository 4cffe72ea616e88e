/*
 * Runnable for SplashActivity: mode 0 calls startMainScreen, and any other mode sets canNavigate
 * and then calls navigateNext.
 */
package app.ui.support;

import melbenex.photosrecovery.allrecovery.SplashActivity;

public final class SplashTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                boolean shown = SplashActivity.splashShown;
                activity.startMainScreen();
                break;
            default:
                // Set before the call, so navigateNext already sees canNavigate as true.
                activity.canNavigate = true;
                activity.navigateNext();
        }

    }
}
