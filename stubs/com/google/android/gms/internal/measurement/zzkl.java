// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): feature flags, all off.
package com.google.android.gms.internal.measurement;

public final class zzkl {
    public static boolean zzc() {
        return false;
    }
}
