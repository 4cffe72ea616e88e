// Stand-in for Google Mobile Ads internals: zzf, client registry.
package com.google.android.gms.ads.internal.util.client;

public class zzf {
    public static final Object b = new Object();
}
