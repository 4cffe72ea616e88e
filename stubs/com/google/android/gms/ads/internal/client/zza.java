// Stand-in for Google Mobile Ads internals: zza.
package com.google.android.gms.ads.internal.client;

public class zza {
}
