// Stand-in for Google Mobile Ads internals: zzbtj.
package com.google.android.gms.internal.ads;

public class zzbtj {
}
