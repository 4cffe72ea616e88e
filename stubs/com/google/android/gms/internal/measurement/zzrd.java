// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): feature flags, all off.
package com.google.android.gms.internal.measurement;

public final class zzrd {
    public static boolean zza() {
        return false;
    }
}
