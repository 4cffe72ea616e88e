// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the activity duration tracker; keeps nothing.
package com.google.android.gms.measurement.internal;

public class zzd {
    public Object b;

    public void c0(long elapsed) {
    }

    public void Z(long elapsed) {
    }
}
