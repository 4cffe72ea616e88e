// Stand-in for Google Mobile Ads internals: zzaqh, an event listener.
package com.google.android.gms.internal.ads;

public interface zzaqh {
    void zza(zzaqm event);
}
