// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): device and app facts; none known here.
package com.google.android.gms.measurement.internal;

public class zzpo {
    public Object b;

    public int C0() {
        return 0;
    }

    public boolean w0(String packageName, Object config) {
        return false;
    }

    public void W() {
    }

    // Whether the app may register triggers; never here.
    public long r0() {
        return 0L;
    }

    public Object component;
}
