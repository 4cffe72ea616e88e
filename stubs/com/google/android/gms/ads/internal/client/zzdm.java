// Stand-in for Google Mobile Ads internals: zzdm, an error listener.
package com.google.android.gms.ads.internal.client;

public abstract class zzdm {
    public void zze(zze errorParcel) {
    }
}
