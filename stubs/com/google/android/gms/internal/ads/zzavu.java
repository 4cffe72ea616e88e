// Stand-in for Google Mobile Ads internals: zzavu.
package com.google.android.gms.internal.ads;

public class zzavu {
}
