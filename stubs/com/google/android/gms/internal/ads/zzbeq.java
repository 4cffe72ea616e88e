// Stand-in for Google Mobile Ads internals: zzbeq, a flag holder (zzd).
package com.google.android.gms.internal.ads;

public class zzbeq {
    public static final zzbeq zzd = new zzbeq();

    public Object zze() {
        return "";
    }
}
