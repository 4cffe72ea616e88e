// Stand-in for Google Mobile Ads internals: zzr.
package com.google.android.gms.ads.internal.overlay;

public class zzr {
}
