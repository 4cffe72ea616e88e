// Stand-in for Google Mobile Ads internals: c_2.
package com.google.android.gms.internal.ads;

public class c_2 {
    public static void d(android.app.BroadcastOptions p0) {
    }
}
