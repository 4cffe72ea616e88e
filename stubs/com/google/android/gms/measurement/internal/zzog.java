// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): one trigger URI event.
package com.google.android.gms.measurement.internal;

public class zzog {
    public int c;
    public long b;
}
