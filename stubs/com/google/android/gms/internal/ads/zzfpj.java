// Stand-in for Google Mobile Ads internals: zzfpj, request timing listener.
package com.google.android.gms.internal.ads;

public interface zzfpj {
    void zza(int code, long startTime);

    void zzb(int code, long startTime, String message);
}
