// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): one screen's facts.
package com.google.android.gms.measurement.internal;

public class zzlt {
    public String a;
    public String b;
    public long c;
}
