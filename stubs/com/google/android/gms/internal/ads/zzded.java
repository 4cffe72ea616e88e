// Stand-in for Google Mobile Ads internals: zzded.
package com.google.android.gms.internal.ads;

public class zzded {
}
