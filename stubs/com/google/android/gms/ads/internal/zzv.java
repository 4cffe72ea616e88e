// Stand-in for Google Mobile Ads internals: zzv, the SDK's service holder (D).
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zzs;

public class zzv {
    public static final zzv D = new zzv();

    public final zzs c = new zzs();
    public final zzh h = new zzh();
    public final zzbu x = new zzbu();

    /** Error reporting and settings; does nothing. */
    public static class zzh {
        public zzh zzi() {
            return this;
        }

        public void o(boolean value) {
        }

        public void zzw(Throwable error, String tag) {
        }
    }
}
