// Stand-in for Google Mobile Ads internals: zzo.
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static void d() {
    }

    public static void f(java.lang.String p0) {
    }

    public static void h(Object p0) {
    }

    public static void h(int p0) {
    }
}
