// Stand-in for Google Mobile Ads internals: zzb, a background task.
package com.google.android.gms.ads.internal.util;

public abstract class zzb {
    public abstract void zza();

    public static void zzc(zzb task, Thread thread) {
    }
}
