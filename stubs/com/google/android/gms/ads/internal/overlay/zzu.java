// Stand-in for Google Mobile Ads internals: zzu.
package com.google.android.gms.ads.internal.overlay;

public class zzu {
}
