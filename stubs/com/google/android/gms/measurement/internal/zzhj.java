// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): an upload part, made with the controller.
package com.google.android.gms.measurement.internal;

public class zzhj {
    public zzhj(zzpf controller) {
    }
}
