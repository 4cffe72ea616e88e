// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): a stored timestamp.
package com.google.android.gms.measurement.internal;

public class zzhd {
    private long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
