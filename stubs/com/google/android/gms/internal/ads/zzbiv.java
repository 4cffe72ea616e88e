// Stand-in for Google Mobile Ads internals: zzbiv.
package com.google.android.gms.internal.ads;

public class zzbiv {
}
