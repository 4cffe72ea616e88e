// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): a flag, off here.
package com.google.android.gms.measurement.internal;

public final class zzfw {
    private final Object defaultValue;

    public zzfw(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object a(Object override) {
        return override != null ? override : defaultValue;
    }
}
