// Stand-in for Google Mobile Ads internals: zzfub, an event listener.
package com.google.android.gms.internal.ads;

public interface zzfub {
    void zza(zzfua event);
}
