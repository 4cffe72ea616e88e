// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): feature flags, all off.
package com.google.android.gms.internal.measurement;

public final class zzoy {
    public static boolean zzau() {
        return false;
    }

    public static boolean zzJ() {
        return false;
    }

    public static boolean zzQ() {
        return false;
    }

    public static boolean zzi() {
        return false;
    }

    public static boolean zzat() {
        return false;
    }

    public static boolean zzH() {
        return false;
    }

    public static boolean zzD() {
        return false;
    }

    public static boolean zzl() {
        return false;
    }

    public static long zzaj() {
        return 0L;
    }

    public static long zzX() {
        return 0L;
    }
}
