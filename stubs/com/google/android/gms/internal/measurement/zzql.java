// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): feature flags, all off.
package com.google.android.gms.internal.measurement;

public final class zzql {
    public static boolean zzd() {
        return false;
    }

    public static boolean zze() {
        return false;
    }

    public static boolean zzi() {
        return false;
    }
}
