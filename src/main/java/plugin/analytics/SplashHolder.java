package plugin.analytics;

import melbenex.photosrecovery.allrecovery.SplashActivity;

public final class SplashHolder {
    // the splash page on screen, null when it is gone
    public static SplashActivity activity;

    private SplashHolder() {}
}
