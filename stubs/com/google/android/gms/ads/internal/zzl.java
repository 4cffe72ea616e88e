// Stand-in for Google Mobile Ads internals: zzl, overlay options.
package com.google.android.gms.ads.internal;

public class zzl {
    public boolean d;
    public float e;
    public Integer f;
}
