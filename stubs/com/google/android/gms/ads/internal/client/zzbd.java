// Stand-in for Google Mobile Ads internals: zzbd, client holder (d.c reads flags).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbcv;

public class zzbd {
    public static final zzbd d = new zzbd();

    public final Flags c = new Flags();

    public static class Flags {
        /** Every flag reads false. */
        public Object zzb(zzbcv flag) {
            return Boolean.FALSE;
        }
    }
}
