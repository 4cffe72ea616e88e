// Stand-in for an inner Firebase Analytics (measurement) class (obfuscated name): the measurement service entry; never started here.
package com.google.android.gms.measurement.internal;

public class AppMeasurementDynamiteService {
    public zzib a;
}
