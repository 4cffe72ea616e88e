// Stand-in for Google Mobile Ads internals: zzcak, an event sink.
package com.google.android.gms.internal.ads;

public class zzcak {
    public void zzd(Object event) {
    }
}
