// Stand-in for Google Mobile Ads internals: zzd.
package com.google.android.gms.ads.internal.util;

public class zzd {
    public static void a(android.content.Context p0) {
    }
}
