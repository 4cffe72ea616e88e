// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): holds the measurement component.
package com.google.android.gms.measurement.internal;

public class zzw {
    public zzib a;
}
