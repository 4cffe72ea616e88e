// Stand-in for Google Mobile Ads internals: zzcwl.
package com.google.android.gms.internal.ads;

public class zzcwl {
}
