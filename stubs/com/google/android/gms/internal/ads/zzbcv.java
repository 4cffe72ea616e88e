// Stand-in for Google Mobile Ads internals: zzbcv.
package com.google.android.gms.internal.ads;

public class zzbcv {
}
