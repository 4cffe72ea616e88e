// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): an upload scheduler part.
package com.google.android.gms.measurement.internal;

public class zznm {
    public final zzhd i = new zzhd();

    public zznm(zzpf controller) {
    }

    public void Y() {
    }
}
