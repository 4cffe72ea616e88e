// Stand-in for Google Mobile Ads internals: zzbix.
package com.google.android.gms.internal.ads;

public class zzbix {
}
