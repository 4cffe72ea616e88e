// Stand-in for Google Mobile Ads internals: zze, an error parcel.
package com.google.android.gms.ads.internal.client;

public class zze {
    public String b;
}
