// Stand-in for Google Mobile Ads internals: zzaqm.
package com.google.android.gms.internal.ads;

public class zzaqm {
}
