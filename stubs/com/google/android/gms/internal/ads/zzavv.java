// Stand-in for Google Mobile Ads internals: zzavv, a signal error.
package com.google.android.gms.internal.ads;

public class zzavv extends Exception {
}
