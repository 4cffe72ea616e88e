// Stand-in for AppLovin SDK: the full-screen ad activity.
package com.applovin.adview;

public class AppLovinFullscreenActivity extends android.app.Activity {
    public static void b(AppLovinFullscreenActivity activity) {
    }
}
