// Stand-in for Google Mobile Ads internals: zze, log tag level.
package com.google.android.gms.ads.internal.util;

public class zze {
    public static int b;
}
