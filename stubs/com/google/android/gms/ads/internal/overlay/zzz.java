// Stand-in for Google Mobile Ads internals: zzz.
package com.google.android.gms.ads.internal.overlay;

public class zzz {
}
