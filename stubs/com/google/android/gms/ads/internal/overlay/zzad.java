// Stand-in for Google Mobile Ads internals: zzad.
package com.google.android.gms.ads.internal.overlay;

public class zzad {
}
