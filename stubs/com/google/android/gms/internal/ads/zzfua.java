// Stand-in for Google Mobile Ads internals: zzfua.
package com.google.android.gms.internal.ads;

public class zzfua {
}
