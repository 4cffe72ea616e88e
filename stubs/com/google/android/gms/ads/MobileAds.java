// Stand-in for Google Mobile Ads' MobileAds: initializing does nothing, no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
