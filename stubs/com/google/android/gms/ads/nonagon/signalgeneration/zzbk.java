// Stand-in for Google Mobile Ads internals: zzbk.
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzbk {
}
