// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the session service; does nothing here.
package com.google.android.gms.measurement.internal;

public class zzob {
    public Object b;
    public boolean e;
    public scheduling.FlushScheduler g;

    public void W() {
    }

    public void a0() {
    }
}
