// Stand-in for Google Mobile Ads internals: zzdes, signal result sink.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;

public class zzdes {
    public void zza(zzbk result) {
    }

    public void zzb(String error) {
    }
}
