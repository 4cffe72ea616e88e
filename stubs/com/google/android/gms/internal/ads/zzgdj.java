// Stand-in for Google Mobile Ads internals: zzgdj, a future callback.
package com.google.android.gms.internal.ads;

public interface zzgdj {
    void zza(Throwable error);

    void zzb(Object result);
}
