// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the configuration; every flag keeps its default.
package com.google.android.gms.measurement.internal;

public class zzal {
    public Object d;
    public Object e;

    public boolean k0() {
        return false;
    }

    public boolean g0(String appId, zzfw flag) {
        return Boolean.TRUE.equals(flag.a(null));
    }

    public long d0(String appId, zzfw flag) {
        return ((Number) flag.a(null)).longValue();
    }
}
