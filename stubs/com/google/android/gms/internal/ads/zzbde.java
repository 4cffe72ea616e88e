// Stand-in for Google Mobile Ads internals: zzbde, flags.
package com.google.android.gms.internal.ads;

public class zzbde {
    public static final zzbcv zzlU = new zzbcv();
}
