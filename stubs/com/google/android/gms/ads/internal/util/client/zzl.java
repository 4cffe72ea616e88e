// Stand-in for Google Mobile Ads internals: zzl, debug logging flags.
package com.google.android.gms.ads.internal.util.client;

public class zzl {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
