// Stand-in for Google Mobile Ads internals: zzk, request timing reporter (h).
package com.google.android.gms.ads.internal;

public class zzk {
    public final zzh h = new zzh();

    public static class zzh {
        public void zze(int code, long elapsed, String message) {
        }

        public void zzd(int code, long elapsed) {
        }
    }
}
