// Stand-in for Google Mobile Ads internals: zzz, an overlay's state.
package com.google.android.gms.ads.internal.overlay;

public class zzz {
    public String a;
    public Object b;
    public boolean e;
}
