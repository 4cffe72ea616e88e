// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): an upload receiver part.
package com.google.android.gms.measurement.internal;

public class zzoj {
    public zzoj(zzpf controller) {
    }

    public void Y() {
    }
}
