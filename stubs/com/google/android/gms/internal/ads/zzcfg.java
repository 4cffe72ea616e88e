// Stand-in for Google Mobile Ads internals: zzcfg.
package com.google.android.gms.internal.ads;

public class zzcfg {
}
