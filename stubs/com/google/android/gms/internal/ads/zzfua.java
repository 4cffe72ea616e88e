// Stand-in for Google Mobile Ads internals: zzfua, an overlay event (code, message).
package com.google.android.gms.internal.ads;

public class zzfua {
    public int zza() {
        return 0;
    }

    public String zzb() {
        return null;
    }
}
